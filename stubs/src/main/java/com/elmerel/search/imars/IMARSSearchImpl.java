/*
 * Stand-in for the IMARS index server, which cannot be had: answers from the
 * oecx index tables of the database that architecture.properties names
 * (com.elmerel.search.stub.dbURL). Topic maps are the stored
 * oecx_index_entry.xml_topic_map, one <tmap type="..."> element a type.
 */
package com.elmerel.search.imars;

import com.elmerel.arch.ArchitectureProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Category;

public class IMARSSearchImpl implements IMARSSearch {

    public static final String DB_URL_PROP = "com.elmerel.search.stub.dbURL";

    private static final String BY_IDX_STRUCT_ID = " from oecx_index_entry where idx_struct_id = ?";
    private static final String BY_EU = " from oecx_index_entry where edit_unit_id = ?";
    private static final String BY_IDXREF =
        " from oecx_index_entry a, oecx_index_hook_lookups b where a.idx_struct_id = b.idx_struct_id and b.hook_id = ?";

    private static final Pattern TMAP = Pattern.compile("<tmap type=\"([^\"]*)\".*?</tmap>", Pattern.DOTALL);

    private static final Category _log = Category.getInstance(IMARSSearchImpl.class);

    public boolean euidForTopicMapExists(int editUnitId) {
        return query("select xml_topic_map" + BY_EU, editUnitId) != null;
    }

    public int idxRefForEuid(int idxref) {
        String eu = query("select edit_unit_id from oecx_index_hook_lookups where hook_id = ?", idxref);
        return eu == null ? 0 : Integer.parseInt(eu);
    }

    public String indexEntryXMLForIdxStructID(int idxStructId) {
        return query("select xml_index_entry" + BY_IDX_STRUCT_ID, idxStructId);
    }

    public String indexEntryXMLForEuid(int editUnitId) {
        return query("select xml_index_entry" + BY_EU, editUnitId);
    }

    public String indexEntryXMLForIdxRef(int idxref) {
        return query("select a.xml_index_entry" + BY_IDXREF, idxref);
    }

    public Iterator topicMapListForEuid(int editUnitId) {
        return types(query("select xml_topic_map" + BY_EU, editUnitId));
    }

    public Iterator topicMapListForIdxStructId(int idxStructId) {
        return types(query("select xml_topic_map" + BY_IDX_STRUCT_ID, idxStructId));
    }

    public Iterator topicMapListForIdxref(int idxref) {
        return types(query("select a.xml_topic_map" + BY_IDXREF, idxref));
    }

    public String topicMapXMLForTypes(int editUnitId, String type) {
        return ofType(query("select xml_topic_map" + BY_EU, editUnitId), type);
    }

    public String topicMapXMLForTypesWithIdxref(int idxref, String type) {
        return ofType(query("select a.xml_topic_map" + BY_IDXREF, idxref), type);
    }

    public String topicMapXMLForTypesWithIdxStructId(int idxStructId, String type) {
        return ofType(query("select xml_topic_map" + BY_IDX_STRUCT_ID, idxStructId), type);
    }

    public String thesaurusXMLForEuid(int editUnitId) {
        String head = query("select entry_head_text" + BY_EU, editUnitId);
        return head == null ? null
            : "<thesaurus eu=\"" + editUnitId + "\"><term>" + head + "</term></thesaurus>";
    }

    private static Iterator types(String topicMap) {
        List types = new ArrayList();
        if (topicMap != null) {
            for (Matcher m = TMAP.matcher(topicMap); m.find(); ) {
                types.add(m.group(1));
            }
        }
        return types.iterator();
    }

    private static String ofType(String topicMap, String type) {
        if (topicMap != null) {
            for (Matcher m = TMAP.matcher(topicMap); m.find(); ) {
                if (m.group(1).equals(type)) {
                    return m.group();
                }
            }
        }
        return "";
    }

    // the first column of the first row, or null
    private static String query(String sql, int id) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = DriverManager.getConnection(ArchitectureProperties.getProperty(DB_URL_PROP));
            ps = conn.prepareStatement(sql);
            ps.setInt(1, id);
            rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException ex) {
            _log.error("IMARS query failed for id " + id, ex);
            return null;
        } finally {
            if (rs != null) try { rs.close(); } catch (Exception e) { }
            if (ps != null) try { ps.close(); } catch (Exception e) { }
            if (conn != null) try { conn.close(); } catch (Exception e) { }
        }
    }
}
