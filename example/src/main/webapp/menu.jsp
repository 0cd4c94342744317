<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<f:view>
  <af:document id="doc" title="Menu">
    <af:form id="form">
      <af:page id="page" title="Tasks" value="#{example.menu}" var="node" focusRowKey="#{example.menuFocus}">
        <f:facet name="nodeStamp"><af:commandMenuItem id="item" text="#{node.label}" action="#{node.action}"/></f:facet>
      </af:page>
      <af:panelPage id="ppage" title="Areas">
        <f:facet name="menu1">
          <af:menuTabs id="tabs">
            <af:commandMenuItem id="stock" text="Stock"/>
            <af:commandMenuItem id="orders" text="Orders" selected="true"/>
          </af:menuTabs>
        </f:facet>
        <f:facet name="menu2">
          <af:menuBar id="bar">
            <af:commandMenuItem id="open" text="Open" selected="true"/>
            <af:commandMenuItem id="closed" text="Closed"/>
          </af:menuBar>
        </f:facet>
        <f:facet name="menu3">
          <af:menuList id="list">
            <af:commandMenuItem id="today" text="Today" selected="true" action="next"/>
          </af:menuList>
        </f:facet>
      </af:panelPage>
    </af:form>
  </af:document>
</f:view>
