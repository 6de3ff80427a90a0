/*
 * Stand-in for the IMARS index server's client interface, which is not
 * available: index entries, topic maps and thesaurus entries.
 */
package com.elmerel.search.imars;

import java.util.Iterator;

public interface IMARSSearch {

    boolean euidForTopicMapExists(int editUnitId);

    int idxRefForEuid(int idxref);

    String indexEntryXMLForIdxStructID(int idxStructId);

    String indexEntryXMLForEuid(int editUnitId);

    String indexEntryXMLForIdxRef(int idxref);

    Iterator topicMapListForEuid(int editUnitId);

    Iterator topicMapListForIdxStructId(int idxStructId);

    Iterator topicMapListForIdxref(int idxref);

    String topicMapXMLForTypes(int editUnitId, String type);

    String topicMapXMLForTypesWithIdxref(int idxref, String type);

    String topicMapXMLForTypesWithIdxStructId(int idxStructId, String type);

    String thesaurusXMLForEuid(int editUnitId);
}
