<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<f:view>
  <af:document id="dialog" title="Pick a bin">
    <af:form id="pickForm">
      <af:inputText id="code" label="Code" value="#{example.text}"/>
      <af:commandButton id="ok" text="OK" action="#{example.returnFromDialog}"/>
    </af:form>
  </af:document>
</f:view>
