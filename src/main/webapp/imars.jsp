<%-- The IMARS data of an edit unit (?eu=) or an index reference (?idxref=), as XML. --%>
<%@ page trimDirectiveWhitespaces="true" contentType="text/xml; charset=UTF-8" import="com.elmerel.oec.util.OECType" %>
<%@ taglib uri="http://www.elmerel.com/oec/tags" prefix="oec" %>
<oec:lookupIdFromRequest><oec:setLookupId attributeName="lookupId"/><oec:setIdType attributeName="idType"/></oec:lookupIdFromRequest>
<imars>
<oec:imars lookupId="${lookupId}" idType="<%= ((OECType) pageContext.getAttribute(\"idType\")).toInt() %>">
<oec:setEditUnitId attributeName="eu"/><oec:setIdxrefId attributeName="idxref"/><oec:setIdxid attributeName="idxid"/>
<oec:setHasTopicMap attributeName="hasTopicMap"/><oec:setMID attributeName="mid"/>
<ids eu="${eu}" idxref="${idxref}" idxid="${idxid}" hasTopicMap="${hasTopicMap}"/>
<oec:topicMapXML/>
<oec:topicMapForTypeXML typeId="17"/>
<oec:indexEntryXML/>
<oec:idxXML/>
<thesaurus><oec:thesaurusEntryXML/></thesaurus>
</oec:imars>
</imars>
