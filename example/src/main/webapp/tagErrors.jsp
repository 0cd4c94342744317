<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<%@ taglib uri="http://telnet.renderkit/industrial" prefix="i" %>
<% String error = request.getParameter("error"); %>
<f:view>
  <af:document id="doc" title="Tag errors">
    <% if ("actionListener".equals(error)) { %><i:commandVirtualFunctionKey id="k" actionListener="literal"/><% } %>
    <% if ("launchListener".equals(error)) { %><i:panelVirtualFunctionKey id="k" launchListener="literal"/><% } %>
    <% if ("returnListener".equals(error)) { %><i:commandVirtualFunctionKey id="k" returnListener="literal"/><% } %>
    <% if ("windowWidth".equals(error)) { %><i:commandVirtualFunctionKey id="k" windowWidth="wide"/><% } %>
    <% if ("windowHeight".equals(error)) { %><i:panelVirtualFunctionKey id="k" windowHeight="1.5"/><% } %>
    <% if ("type".equals(error)) { %><i:barcodeField id="k" binding="#{example.wrongComponent}"/><% } %>
  </af:document>
</f:view>
