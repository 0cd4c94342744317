<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<f:view>
  <af:document id="doc" title="Example">
    <af:form id="form">
      <af:inputText id="name" label="Name" value="#{example.text}"/>
      <af:commandButton id="save" text="Save"/>
      <af:outputText id="echo" value="#{example.text}"/>
    </af:form>
  </af:document>
</f:view>
