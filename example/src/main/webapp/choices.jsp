<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<f:view>
  <af:document id="doc" title="Choices">
    <af:form id="form">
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
        <f:selectItems value="#{example.moreBins}"/>
      </af:selectManyListbox>
      <af:selectBooleanRadio id="radioA" text="A" group="ab" value="#{example.radioA}"/>
      <af:selectBooleanRadio id="radioB" text="B" group="ab" value="#{example.radioB}"/>
    </af:form>
  </af:document>
</f:view>
