<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<f:view>
  <af:document id="doc" title="Screen" inlineStyle="color:yellow" initialFocusId="form:box:qty"
               hideTitleBar="true" hideStatusBar="false">
    <af:form id="form">
      <af:panelBox id="box" text="Box" inlineStyle="color:red">
        <af:outputLabel id="qtyLabel" value="Quantity" for="qty" accessKey="Q"/>
        <af:inputText id="qty" value="#{example.text}"/>
      </af:panelBox>
      <af:panelGroup id="group" layout="horizontal">
        <f:facet name="separator"><af:objectSpacer width="3" height="1"/></f:facet>
        <af:outputText id="long" value="A long line of text" truncateAt="6"/>
        <h:outputText id="plain" value="standard"/>
      </af:panelGroup>
      <af:panelForm id="pform" labelWidth="10"><af:objectSeparator id="sep"/></af:panelForm>
      <af:panelHeader id="header" text="Header"><af:objectSpacer id="spacer" width="4" height="2"/></af:panelHeader>
      <af:panelList id="list" rows="2" maxColumns="3"/>
      <af:panelSideBar id="side"/>
      <af:panelTip id="tip"/>
      <af:panelButtonBar id="bar"/>
      <af:subform id="sub"><af:panelPage id="ppage" title="Page title"/></af:subform>
    </af:form>
  </af:document>
</f:view>
