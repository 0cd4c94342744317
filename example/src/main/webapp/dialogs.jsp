<%@ page contentType="application/tml+xml;charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://stubs.telnet.renderkit/core" prefix="af" %>
<%@ taglib uri="http://telnet.renderkit/industrial" prefix="i" %>
<f:view>
  <af:document id="doc" title="Dialogs">
    <af:form id="form">
      <af:commandButton id="launch" text="Bin" action="dialog:pick" useWindow="true" windowHeight="10"
                        windowWidth="20" launchListener="#{example.launched}" returnListener="#{example.returned}"/>
      <af:selectInputText id="bin" label="Bin" value="#{example.size}" action="dialog:pick"/>
      <af:outputText id="launches" value="#{example.launches}"/>
      <af:outputText id="returned" value="#{example.returned}"/>
      <af:commandButton id="next" text="Next" action="next"/>
      <i:commandVirtualFunctionKey id="f2" virtualFunctionKey="F2" text="Bin" action="dialog:pick"
                                   useWindow="true" windowHeight="12" windowWidth="30"
                                   launchListener="#{example.launched}" returnListener="#{example.returned}"/>
    </af:form>
  </af:document>
</f:view>
