<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<%@ taglib uri="http://telnet.renderkit/industrial" prefix="i" %>
<f:view>
  <af:document id="doc" title="Entry">
    <af:form id="form">
      <af:inputText id="text" label="Text" tip="Any text" columns="12" rows="1" maximumLength="20"
                    secret="true" readOnly="false" disabled="false" value="#{example.text}"/>
      <af:inputText id="count" label="Count" value="#{example.count}"/>
      <af:inputText id="code" label="Code" value="#{example.text}">
        <i:convertFormatMask formatMask="AA-99"/>
      </af:inputText>
      <af:selectInputText id="pick" label="Pick" value="#{example.text}"/>
      <af:inputText id="must" label="Lot" required="true" value="#{example.required}"
                    requiredMessageDetail="Enter {0} first"/>
      <af:selectBooleanCheckbox id="extra" text="Extra" value="#{example.showExtra}"/>
      <af:outputText id="shown" value="Extra shown" rendered="#{example.showExtra}"/>
      <af:commandButton id="go" text="Go" accessKey="G" action="#{example.next}"/>
      <af:commandLink id="link" text="Link" disabled="true" action="next"/>
    </af:form>
  </af:document>
</f:view>
