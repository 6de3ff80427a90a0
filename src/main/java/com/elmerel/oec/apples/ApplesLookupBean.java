/*
 * Looks up the four related article ids of a subject row from the apples database, and optionally
 * the edit unit id of each. A caller sets one key (a subject id, an article id or an edit unit id)
 * and then calls process. Because every setter first calls reset, only the key from the last
 * setter call survives. process picks its query from the key kind stored in _appleType, first
 * turning an edit unit id into an article id when needed. It then copies the matching row into the
 * fields and, unless told not to, looks up an edit unit for each article id. Each query opens and
 * closes its own connection from the configured URL.
 */
package com.elmerel.oec.apples;

import com.elmerel.oec.OecConfigurator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Category;

/**
 * 
 * The ApplesLookupBean class is used to lookup article ids from edit unit ids,
 * subject ids or article ids.
 * 
 * The lookup is done via the Apples Lookup table which has a fixed set of fields.
 */
public class ApplesLookupBean {
    public ApplesLookupBean() {}
    
    public boolean isProcessed() {
        return _isProcessed;
    }
    
    /**
     * Clears every key, result and the processed flag; every setter calls it, and so does any SQL
     * failure, so partial results are thrown away.
     */
    public void reset() {
        _conciseArticleId = null;
        _ebkArticleId = null;
        _ebiArticleId = null;
        _ebArticleId = null;
        _subjectId = null;
        _conciseEu = null;
        _ebkEu = null;
        _ebiEu = null;
        _ebEu = null;
        _appleType = null;
        _isProcessed = false;
    }
    
    public Integer getSubjectId() {
        return _subjectId;
    }
    
    /**
     * Leaves _appleType null, which makes process look up by subject id.
     */
    public void setSubjectId(Integer subjectId) {
        reset();
        _subjectId = subjectId;
    }

    public Integer getEbArticleId() {
        return _ebArticleId;
    }
    
    /**
     * _appleType holds the column name later used in the WHERE clause; the article id and edit
     * unit setters of one kind share it, e.g. setEbArticleId and setEbEu both store eb_article_id.
     */
    public void setEbArticleId(Integer id) {
        reset();
        _ebArticleId = id;
        _appleType = "eb_article_id";
    }

    public Integer getEbiArticleId() {
        return _ebiArticleId;
    }
    
    public void setEbiArticleId(Integer id) {
        reset();
        _ebiArticleId = id;
        _appleType = "ebi_article_id";
    }

    public Integer getEbkArticleId() {
        return _ebkArticleId;
    }
    
    public void setEbkArticleId(Integer id) {
        reset();
        _ebkArticleId = id;
        _appleType = "ebk_article_id";
    }

    public Integer getEbcArticleId() {
        return _conciseArticleId;
    }

    public void setEbcArticleId(Integer id) {
        reset();
        _conciseArticleId = id;
        _appleType = "concise_article_id";
    }

    public Integer getEbEu() {
        return _ebEu;
    }

    /**
     * With _ebArticleId now null, process converts this edit unit to an article id before
     * querying.
     */
    public void setEbEu(Integer eu) {
        reset();
        _ebEu = eu;
        _appleType = "eb_article_id";
    }

    public Integer getEbiEu() {
        return _ebiEu;
    }

    public void setEbiEu(Integer eu) {
        reset();
        _ebiEu = eu;
        _appleType = "ebi_article_id";
    }

    public Integer getEbkEu() {
        return _ebkEu;
    }

    public void setEbkEu(Integer eu) {
        reset();
        _ebkEu = eu;
        _appleType = "ebk_article_id";
    }

    public Integer getEbcEu() {
        return _conciseEu;
    }

    public void setEbcEu(Integer eu) {
        reset();
        _conciseEu = eu;
        _appleType = "concise_article_id";
    }

    /**
     * given an edit unit id,  find the article id 
     * @param eu the unique id of an edit unit
     * @return the unique id of an article,   null or the articleId
     * @throws SQLException
     */
    private Integer getArticleId(Integer eu) throws SQLException {
        // A null edit unit gives null without touching the database.
        if (eu == null){
            return null;
        }
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
        	String dbUrl = getApplesDbURL();
            conn = DriverManager.getConnection(dbUrl);
            
            ps = conn.prepareStatement(SELECT_ARTICLE_ID);
            ps.setInt(1, eu.intValue());
            rs = ps.executeQuery();
            if (rs.next()) {
                int value = rs.getInt(1);
                // wasNull tells a SQL NULL apart from a real 0, since getInt returns 0 for both.
                return (rs.wasNull()) ? null : new Integer(value);
            }
            // No row for this edit unit gives null, which process treats as nothing to look up.
            return null;
        } catch (SQLException ex) {
            // Clears the bean before rethrowing, so the caller is left with an empty bean whose
            // isProcessed is false.
            reset();
            _log.error("getArticleId reset due to eu:" + eu, ex);
            throw ex;
        } finally {
            // Each close swallows its own failure, so the other closes still run and the original
            // exception is not replaced.
            if (rs != null) {
                try { rs.close(); } catch (Exception ignore) {}
            }
            if (ps != null) {
                try { ps.close(); } catch (Exception ignore) {}
            }
            if (conn != null) {
                try { conn.close(); } catch (Exception ignore) {}
            }
        }
    }

    /**
     * given an article id,  find the edit unit id 
     * @param articleId the unique id of an article
     * @return the unique id of an edit unit,   null or the eu
     * @throws SQLException
     */
    public Integer getEditUnitId(Integer articleId) throws SQLException {
        // Mirrors getArticleId in the other direction; it is public and also called by process to
        // fill the edit unit ids.
        if (articleId == null){
            return null;
        }
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
        	String dbUrl = getApplesDbURL();
            conn = DriverManager.getConnection(dbUrl);
            
            ps = conn.prepareStatement(SELECT_EDIT_UNIT_ID);
            ps.setInt(1, articleId.intValue());
            rs = ps.executeQuery();
            if (rs.next()) {
                int value = rs.getInt(1);
                return (rs.wasNull()) ? null : new Integer(value);
            }
            return null;
        } catch (SQLException ex) {
            // A failure here also wipes any results that process has already copied into the bean.
            reset();
            _log.error("getEditUnitId reset due to articleId:" + articleId, ex);
            throw ex;
        } finally {
            if (rs != null) {
                try { rs.close(); } catch (Exception ignore) {}
            }
            if (ps != null) {
                try { ps.close(); } catch (Exception ignore) {}
            }
            if (conn != null) {
                try { conn.close(); } catch (Exception ignore) {}
            }
        }
    }
    
    /**
     * The default lookup also fills in the edit unit ids.
     */
    public void process() throws SQLException {
        process(true);
    }
    
    public void process(boolean populateEus) throws SQLException {
    	String dbUrl = getApplesDbURL();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // No key kind is stored, so the lookup is by subject id; _subjectId must be set in
            // this case.
            if (_appleType == null) {
                conn = DriverManager.getConnection(dbUrl);
                
                ps = conn.prepareStatement(GET_APPLES_1 + GET_APPLES_2);
                ps.setInt(1, _subjectId.intValue());
            } else {
                Integer articleId = null;
                // A given article id wins; otherwise the stored edit unit is mapped to one, e.g.
                // after setEbEu(42) articleId becomes the article_id of edit unit 42, or null if
                // there is none.
                if ("eb_article_id".equals(_appleType)) {
                    articleId = (getEbArticleId() == null) ? getArticleId(getEbEu()) : getEbArticleId();
                } else if ("ebi_article_id".equals(_appleType)) {
                    articleId = (getEbiArticleId() == null) ? getArticleId(getEbiEu()) : getEbiArticleId();
                } else if ("ebk_article_id".equals(_appleType)) {
                    articleId = (getEbkArticleId() == null) ? getArticleId(getEbkEu()) : getEbkArticleId();
                } else if ("concise_article_id".equals(_appleType)) {
                    articleId = (getEbcArticleId() == null) ? getArticleId(getEbcEu()) : getEbcArticleId();
                }
                if (articleId == null) {
                    // no article for the edit unit: nothing to look up
                    _isProcessed = true;
                    return;
                }
                
                conn = DriverManager.getConnection(dbUrl);
                
                // The stored column name is joined into the SQL; for eb_article_id this gives the
                // shared select ending in "where eb_article_id = ?".
                ps = conn.prepareStatement(GET_APPLES_1 + _appleType + " = ?");
                ps.setInt(1, articleId.intValue());
            }
            rs = ps.executeQuery();
            // Only the first matching row is read; with no row the fields keep their earlier
            // values and process still goes on.
            if (rs.next()) {
                int value = rs.getInt(1);
                // Columns 1 to 5 follow the select order in GET_APPLES_1, and each is checked with
                // wasNull so a NULL column becomes null, not 0.
                _subjectId = (rs.wasNull()) ? null : new Integer(value);
                value = rs.getInt(2);
                _ebArticleId = (rs.wasNull()) ? null : new Integer(value);
                value = rs.getInt(3);
                _ebiArticleId = (rs.wasNull()) ? null : new Integer(value);
                value = rs.getInt(4);
                _ebkArticleId = (rs.wasNull()) ? null : new Integer(value);
                value = rs.getInt(5);
                _conciseArticleId = (rs.wasNull()) ? null : new Integer(value);
            }
        } catch (SQLException ex) {
            reset();
            _log.error("process reset due to " + ex, ex);
            throw ex;
        } finally {
            if (rs != null) {
                try { rs.close(); } catch (Exception ignore) {}
            }
            if (ps != null) {
                try { ps.close(); } catch (Exception ignore) {}
            }
            if (conn != null) {
                try { conn.close(); } catch (Exception ignore) {}
            }
        }

        // Runs after the lookup connection is closed; each call opens its own, and a null article
        // id yields a null edit unit without any query.
        if (populateEus) {
            _ebEu = getEditUnitId(_ebArticleId);
            _ebiEu = getEditUnitId(_ebiArticleId);
            _ebkEu = getEditUnitId(_ebkArticleId);
            _conciseEu = getEditUnitId(_conciseArticleId);
        }
        
        // Reached only when every step succeeded; the failure paths leave the flag false through
        // reset.
        _isProcessed = true;
    }
    
    private String getApplesDbURL() {
    	String dbUrl = OecConfigurator.getInstance().getOecApplesDbURL(); 
    	return dbUrl;
    }
    
    /**
     * Shared prefix ending in "where "; it is followed either by GET_APPLES_2 or by a column name
     * plus " = ?".
     */
    static final String GET_APPLES_1 = 
        "select SUBJECT_ID, EB_ARTICLE_ID, EBI_ARTICLE_ID," +
        " EBK_ARTICLE_ID, CONCISE_ARTICLE_ID" +
        " from oecx_subject_lookups where ";
    
    static final String GET_APPLES_2 = " subject_id = ?";
    
    static final String SELECT_EDIT_UNIT_ID =
        "select edit_unit_id from oecx_edit_unit where article_id = ?";
    
    static final String SELECT_ARTICLE_ID =
        "select article_id from oecx_edit_unit where edit_unit_id = ?";
    
    private Integer _subjectId;
    private Integer _ebArticleId; // article id
    private Integer _ebiArticleId; // article id
    private Integer _ebkArticleId; // article id
    private Integer _conciseArticleId; // article id
    private Integer _ebEu;  // edit unit id
    private Integer _ebiEu; // edit unit id
    private Integer _ebkEu; // edit unit id
    private Integer _conciseEu; // edit unit id
    /**
     * Column name for the key kind, or null when the key is a subject id.
     */
    private String _appleType;
    private boolean _isProcessed;
    
    private static final Category _log =
            Category.getInstance(ApplesLookupBean.class);
}
