<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<f:view>
  <af:document id="doc" title="Table">
    <af:form id="form">
      <af:table id="items" value="#{example.items}" var="row" rows="3" emptyText="None"
                hideRangeInfoDisplay="true" selectionListener="#{example.selectionChanged}">
        <f:facet name="selection"><af:tableSelectMany id="select" text="Pick"/></f:facet>
        <af:column id="name" headerText="Item" width="8" inlineStyle="color:red">
          <af:outputText id="n" value="#{row.name}"/>
        </af:column>
        <af:column id="qty">
          <f:facet name="header"><af:outputText id="h" value="Qty"/></f:facet>
          <af:outputText id="q" value="#{row.quantity}"/>
        </af:column>
      </af:table>
      <af:table id="empty" value="#{example.noItems}" var="row" emptyText="Nothing to pick">
        <af:column id="name" headerText="Item"><af:outputText id="n" value="#{row.name}"/></af:column>
      </af:table>
      <af:outputText id="selection" value="#{example.lastSelection}"/>
    </af:form>
  </af:document>
</f:view>
