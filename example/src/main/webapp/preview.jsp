<%@ page contentType="text/html;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<f:view>
  <af:document id="doc" title="Receiving" inlineStyle="color:aqua;background-color:blue">
    <af:panelForm id="fields" labelWidth="6">
      <af:inputText id="item" label="Item" value="#{example.text}" columns="8"/>
      <af:selectInputText id="bin" label="Bin" value="#{example.size}" columns="5"/>
      <af:selectOneChoice id="color" label="Color" value="#{example.color}">
        <af:selectItem label="Red" value="red"/>
        <af:selectItem label="Blue" value="blue"/>
      </af:selectOneChoice>
      <af:selectOneListbox id="size" label="Size" value="#{example.size}">
        <f:selectItem itemLabel="Small" itemValue="S"/>
        <f:selectItem itemLabel="Large" itemValue="L"/>
      </af:selectOneListbox>
      <af:selectOneRadio id="ship" label="Ship" value="#{example.ship}">
        <f:selectItems value="#{example.shipItems}"/>
      </af:selectOneRadio>
      <af:selectManyListbox id="bins" label="Bins" value="#{example.bins}">
        <f:selectItems value="#{example.binItems}"/>
      </af:selectManyListbox>
      <af:selectBooleanCheckbox id="extra" label="Extra" text="Yes" value="#{example.showExtra}"/>
      <af:selectBooleanRadio id="radioA" label="Way" text="A" group="ab" value="#{example.radioA}"/>
      <af:selectBooleanRadio id="radioB" text="B" group="ab" value="#{example.radioB}"/>
    </af:panelForm>
    <af:panelList id="list" rows="2" maxColumns="2">
      <af:outputText id="one" value="One"/>
      <af:outputText id="two" value="Two"/>
      <af:outputText id="three" value="Three"/>
    </af:panelList>
    <af:panelList id="flat" rows="0" maxColumns="0">
      <af:subform id="sub"><af:outputText id="four" value="Four"/></af:subform>
    </af:panelList>
    <af:table id="all" value="#{example.items}" var="row">
      <af:column id="name"><af:outputText id="n" value="#{row.name}"/></af:column>
    </af:table>
    <af:panelGroup id="group" layout="horizontal">
      <af:commandButton id="ok" text="OK" accessKey="O"/>
      <af:commandLink id="back" text="Back" accessKey="B"/>
    </af:panelGroup>
    <af:panelBox id="box" text="Box" inlineStyle="color:yellow">
      <af:outputLabel id="label" value="Label" accessKey="L"/>
      <af:outputText id="text" value="Some text"/>
    </af:panelBox>
    <af:panelHeader id="header" text="Header">
      <af:objectSpacer id="spacer" width="3" height="1"/>
      <af:objectSeparator id="separator"/>
    </af:panelHeader>
    <af:panelButtonBar id="buttons"><af:commandButton id="save" text="Save"/></af:panelButtonBar>
    <af:panelSideBar id="side"><af:outputText id="sideText" value="Side"/></af:panelSideBar>
    <af:panelTip id="tip"><af:outputText id="tipText" value="A tip"/></af:panelTip>
    <af:panelPage id="ppage" title="Panel page"><af:outputText id="ppText" value="In panel page"/></af:panelPage>
    <af:page id="page" title="Page"><af:outputText id="pText" value="In page"/></af:page>
  </af:document>
</f:view>
