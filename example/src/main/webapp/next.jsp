<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<f:view>
  <af:document id="doc" title="Next">
    <af:form id="form">
      <af:outputText id="visits" value="#{example.visits}"/>
      <af:outputText id="lastKey" value="#{example.lastKey}"/>
      <af:commandButton id="back" text="Back" action="back"/>
    </af:form>
  </af:document>
</f:view>
