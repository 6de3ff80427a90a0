<%-- The article page: the display unit of ?eu= (its section from ?tockey=, or from ?tocid=, ?refpt=, ?hook=),
     or the index entry of ?idxref=. --%>
<%@ page trimDirectiveWhitespaces="true" contentType="text/html; charset=UTF-8" import="com.elmerel.contentfactory.ContentFactoryFactory,
  com.elmerel.oec.content.BcdIndexEntry, com.elmerel.oec.contentfactory.identifiers.*, com.elmerel.oec.sql.Lookups,
  com.elmerel.oec.util.OECType, com.elmerel.oec.xml.FirstParaXML, com.elmerel.oec.xml.SectionFirstParaXML" %>
<%@ taglib uri="http://www.elmerel.com/oec/tags" prefix="oec" %>
<oec:lookupIdFromRequest><oec:setLookupId attributeName="lookupId"/><oec:setIdType attributeName="idType"/></oec:lookupIdFromRequest>
<oec:pointerIdFromRequest><oec:setPointerId attributeName="pointerId"/><oec:setPointerType attributeName="pointerType"/></oec:pointerIdFromRequest>
<%
  int lookupId = ((Integer) pageContext.getAttribute("lookupId")).intValue();
  if (OECType.IDXREF.equals(pageContext.getAttribute("idType"))) {
    out.print(new BcdIndexEntry().getIndexEntry(new Lookups().getIdxStructIdForIdxref(lookupId)));
    return;
  }
  if (new Lookups().getArticleIdAndSeqNbr(lookupId)[0] == -1) {
    response.sendError(HttpServletResponse.SC_NOT_FOUND);
    return;
  }
  int pointerType = ((OECType) pageContext.getAttribute("pointerType")).toInt();
%>
<oec:lookups eu="${lookupId}"><oec:setPreviousEu attributeName="previousEu"/><oec:setNextEu attributeName="nextEu"/></oec:lookups>
<oec:sectionLookups eu="${lookupId}" pointerId="${pointerId}" pointerType="<%= pointerType %>">
  <oec:setArticleId attributeName="articleId"/><oec:setArticleSeqNbr attributeName="seqNbr"/>
  <oec:setArticleTitle attributeName="title"/><oec:setArticleTypeId attributeName="articleTypeId"/>
  <oec:setFormatType attributeName="format"/><oec:setHasToc attributeName="hasToc"/><oec:setTockey attributeName="tockey"/>
  <oec:setPreviousEu attributeName="previousSectionEu"/><oec:setPreviousTockey attributeName="previousTockey"/>
  <oec:setNextEu attributeName="nextSectionEu"/><oec:setNextTockey attributeName="nextTockey"/>
</oec:sectionLookups>
<%
  int tockey = request.getParameter("tockey") != null ? Integer.parseInt(request.getParameter("tockey"))
    : ((Integer) pageContext.getAttribute("tockey")).intValue();
  pageContext.setAttribute("displayUnit", new String(ContentFactoryFactory.get("oec").getContentElement(
    new BcdOecContentDisplayUnitContentIdentifier(lookupId, tockey)).getAsByteArray(), "UTF-8"));
  FirstParaXML firstPara = new FirstParaXML();
  firstPara.setEu(lookupId);
  SectionFirstParaXML sectionPara = new SectionFirstParaXML();
  sectionPara.setEu(lookupId);
  sectionPara.setTockey(tockey);
  int previousEu = ((Integer) pageContext.getAttribute("previousEu")).intValue();
  int nextEu = ((Integer) pageContext.getAttribute("nextEu")).intValue();
%>
<html><head><title>${title}</title></head>
<body class="${format}" data-article="${articleId}" data-seq="${seqNbr}" data-type="${articleTypeId}" data-tockey="<%= tockey %>"
  data-previous-section="${previousSectionEu}/${previousTockey}" data-next-section="${nextSectionEu}/${nextTockey}">
<oec:appendQuery><!-- appendquery:begin --><p class="navigation">
<% if (previousEu > 0) { %><a href="article?eu=${previousEu}">Previous part</a><% } %>
<% if (nextEu > 0) { %><a href="article?eu=${nextEu}">Next part</a><% } %>
<a href="../imars?eu=${lookupId}">Topic map</a></p><!-- appendquery:end --></oec:appendQuery>
<% if (((Boolean) pageContext.getAttribute("hasToc")).booleanValue()) {
     out.print(new String(ContentFactoryFactory.get("oec").getContentElement(new BcdOecTocHtmlContentIdentifier(
       ((Integer) pageContext.getAttribute("articleId")).intValue())).getAsByteArray(), "UTF-8"));
   } %>
<oec:limitXML limit="40"><summary><% firstPara.write(out); %></summary></oec:limitXML>
<oec:limitSectionFirstParaXML limit="20"><body><% sectionPara.write(out); %></body></oec:limitSectionFirstParaXML>
<oec:classicsParser attributeName="displayUnit"/>
</body></html>
