<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<%@ taglib uri="http://telnet.renderkit/industrial" prefix="i" %>
<f:view>
  <af:document id="doc" title="Industrial">
    <af:form id="form">
      <i:panelVirtualFunctionKey id="keys" virtualFunctionKeys="F5 F6" action="next"
                                 actionListener="#{example.keyPressed}">
        <af:inputText id="item" label="Item" value="#{example.text}">
          <i:convertFormatMask formatMask="#{example.mask}"/>
        </af:inputText>
        <af:inputText id="note" label="Note" rendered="#{example.showExtra}"/>
      </i:panelVirtualFunctionKey>
      <af:selectBooleanCheckbox id="extra" text="Note" value="#{example.showExtra}"/>
      <i:barcodeField id="lot" identifier="LOT" value="#{example.required}"/>
      <i:barcodeHandler id="handler">
        <i:barcodeField id="qty" identifier="QTY" value="#{example.count}"/>
      </i:barcodeHandler>
      <af:outputText id="lotOut" value="#{example.required}"/>
      <af:outputText id="qtyOut" value="#{example.count}"/>
      <i:commandVirtualFunctionKey id="f3" virtualFunctionKey="F3" text="Next" action="next"
                                   inlineStyle="color:green" actionListener="#{example.keyPressed}"/>
      <i:commandVirtualFunctionKey id="f4" virtualFunctionKey="#{example.nextKey}" text="#{example.mask}"
                                   action="#{example.next}" immediate="true"
                                   actionListener="#{example.keyPressed}"/>
    </af:form>
  </af:document>
</f:view>
