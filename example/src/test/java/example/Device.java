package example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the telnet device against the example running in Jetty: keeps the
 * session, posts the device's parameters to the actionURL of the last TML
 * response and returns the TML that comes back.
 */
public class Device
{
  public static final String BASE = System.getProperty("example.url", "http://localhost:8080/");

  /** Opens a page, e.g. "index.faces". */
  public String get(String page) throws IOException
  {
    return _read(_open(new URL(BASE + page)));
  }

  /** Posts name, value pairs to the last actionURL that a response gave. */
  public String post(String... pairs) throws IOException
  {
    StringBuilder body = new StringBuilder();
    for (int i = 0; i < pairs.length; i += 2)
    {
      body.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
          .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
    }
    URL url = new URL(new URL(BASE), _actionURL);
    HttpURLConnection connection = _open(url);
    connection.setDoOutput(true);
    try (OutputStream out = connection.getOutputStream())
    {
      out.write(body.toString().getBytes("UTF-8"));
    }
    return _read(connection);
  }

  /** The value of an attribute of the first element of that name. */
  public static String attribute(String tml, String element, String name)
  {
    Matcher m = Pattern.compile("<" + element + "(?=[\\s>])[^>]*?\\s" + name + "=\"([^\"]*)\"").matcher(tml);
    return m.find() ? m.group(1) : null;
  }

  private HttpURLConnection _open(URL url) throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    if (_cookie != null)
      connection.setRequestProperty("Cookie", _cookie);
    return connection;
  }

  private String _read(HttpURLConnection connection) throws IOException
  {
    int status = connection.getResponseCode();
    String cookie = connection.getHeaderField("Set-Cookie");
    if (cookie != null)
      _cookie = cookie.split(";")[0];
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream())
    {
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) > 0; )
        bytes.write(buffer, 0, n);
    }
    String body = bytes.toString("UTF-8");
    if (status != 200)
      throw new IOException("HTTP " + status + ": " + body);
    String actionURL = attribute(body, "actionURL", "value");
    if (actionURL != null)
      _actionURL = actionURL;
    return body;
  }

  private String _cookie;
  private String _actionURL;
}
