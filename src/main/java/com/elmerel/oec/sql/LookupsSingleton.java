/*
 * Answers id, title and section-navigation lookups for articles, edit units, sections and index
 * entries by running one parameterised select per call against the configured database. Every
 * public lookup goes through queryRow, which opens its own connection, binds the integer
 * parameters in order, reads the first row and closes everything, so the shared instance carries
 * no state between calls. Small wrappers turn that row into an Integer, a String or -1. The
 * pagination methods chain several lookups to find the sections before and after a given one,
 * crossing into the neighbouring edit unit of the same article when the current one runs out.
 */
package com.elmerel.oec.sql;

import com.elmerel.oec.OecConfigurator;
import com.elmerel.oec.util.SectionPaginationInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Category;

/**
 * Looks up article, edit unit, section and index ids in the oecx tables.
 * Answers null (for Integer and Boolean) or -1 where nothing is found.
 */
public class LookupsSingleton
{
    /**
     * Every statement takes only integer parameters, bound by position, so the int arrays built by
     * the lookup methods must list values in the order the question marks appear.
     */
    public static final String SQL_GET_TITLE =
        "select xml_title from oecx_article where article_id = ?";
    public static final String SQL_GET_SORT_TITLE =
        "select sort_title from oecx_article where article_id = ?";
    /**
     * count(*) always yields exactly one row, so hasToc sees null only when the query itself
     * fails.
     */
    public static final String SQL_HAS_TOC =
        "select count(*) from oecx_toc where article_id = ?";
    public static final String SQL_GET_ARTICLE_TYPE_ID =
        "select article_type_id from oecx_article where article_id = ?";
    /**
     * max over no rows yields a single null value, which queryRow reports as no row, so an edit
     * unit without sections gives -1.
     */
    public static final String SQL_GET_MAX_TOCKEY =
        "select max(tockey) from oecx_section where edit_unit_id = ?";
    public static final String SQL_GET_MAX_SECTION_SEQ_NBR =
        "select max(section_seq_nbr) from oecx_section where edit_unit_id = ?";
    public static final String SQL_GET_EU_FOR_SEQ_NBR =
        "select edit_unit_id from oecx_edit_unit where article_id = ? and seq_nbr = ?";
    public static final String SQL_GET_ARTICLE_ID_AND_SEQ_NBR =
        "select article_id, seq_nbr from oecx_edit_unit where edit_unit_id = ?";
    /**
     * The join can match several index entries; with no order by, whichever row the database
     * returns first is the one used.
     */
    public static final String SQL_GET_EU_FOR_HDWDID =
        "select e.edit_unit_id from oecx_imars_title t, oecx_index_entry e" +
        " where t.hd_wd_id = ? and t.idx_struct_id = e.idx_struct_id";
    public static final String SQL_GET_TOCKEY_FOR_TOC_ID =
        "select tockey from oecx_section where edit_unit_id = ? and toc_id = ?";
    public static final String SQL_GET_TOCKEY_FOR_ARTICLE_REF =
        "select tockey from oecx_article_ref_lookups where edit_unit_id = ? and ref_id = ?";
    public static final String SQL_GET_TOCKEY_FOR_INDEX_REF =
        "select tockey from oecx_index_hook_lookups where edit_unit_id = ? and hook_id = ?";
    public static final String SQL_GET_SECTION_SEQ_NBR =
        "select section_seq_nbr from oecx_section where edit_unit_id = ? and tockey = ?";
    public static final String SQL_GET_TOCKEY_FOR_SECTION =
        "select tockey from oecx_section where edit_unit_id = ? and section_seq_nbr = ?";
    public static final String SQL_GET_IDX_STRUCT_ID_FOR_IDXREF =
        "select idx_struct_id from oecx_index_hook_lookups where hook_id = ?";
    public static final String SQL_GET_EU_FOR_IDX_STRUCT_ID =
        "select edit_unit_id from oecx_index_entry where idx_struct_id = ?";

    private static final Category _log = Category.getInstance(LookupsSingleton.class);

    private static LookupsSingleton _instance = null;

    private LookupsSingleton()
    {
    }

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized LookupsSingleton instance()
    {
        if (_instance == null)
        {
            _instance = new LookupsSingleton();
        }
        return _instance;
    }

    public String getTitle(int articleId)
    {
        return queryString(SQL_GET_TITLE, articleId);
    }

    public String getSortTitle(int articleId)
    {
        return queryString(SQL_GET_SORT_TITLE, articleId);
    }

    public Boolean hasToc(int articleId)
    {
        Integer count = queryInt(SQL_HAS_TOC, new int[] {articleId});
        // Null here means the lookup failed; otherwise true when at least one toc row exists for
        // the article.
        return (count == null ? null : Boolean.valueOf(count.intValue() > 0));
    }

    public int getMaxTockey(int editUnitId)
    {
        return orMinusOne(queryInt(SQL_GET_MAX_TOCKEY, new int[] {editUnitId}));
    }

    public Integer getArticleTypeId(int articleId)
    {
        return queryInt(SQL_GET_ARTICLE_TYPE_ID, new int[] {articleId});
    }

    public Integer getPreviousEuId(int articleId, int seqNbr)
    {
        // Neighbours are found by seq_nbr within the same article, e.g. seqNbr 4 asks for seq_nbr
        // 3; null when no such edit unit exists.
        return queryInt(SQL_GET_EU_FOR_SEQ_NBR, new int[] {articleId, seqNbr - 1});
    }

    public Integer getNextEuId(int articleId, int seqNbr)
    {
        return queryInt(SQL_GET_EU_FOR_SEQ_NBR, new int[] {articleId, seqNbr + 1});
    }

    public int getEuForHDWDID(int hdwdID)
    {
        return orMinusOne(queryInt(SQL_GET_EU_FOR_HDWDID, new int[] {hdwdID}));
    }

    public Integer getTockeyForTocId(int editUnitId, int tocId)
    {
        return queryInt(SQL_GET_TOCKEY_FOR_TOC_ID, new int[] {editUnitId, tocId});
    }

    public Integer getTockeyForArticleRef(int editUnitId, int refId)
    {
        return queryInt(SQL_GET_TOCKEY_FOR_ARTICLE_REF, new int[] {editUnitId, refId});
    }

    public Integer getTockeyForIndexRef(int editUnitId, int hookId)
    {
        return queryInt(SQL_GET_TOCKEY_FOR_INDEX_REF, new int[] {editUnitId, hookId});
    }

    public int getSectionSeqNbr(int editUnitId, int tockey)
    {
        return orMinusOne(queryInt(SQL_GET_SECTION_SEQ_NBR, new int[] {editUnitId, tockey}));
    }

    public int getTockeyForSection(int editUnitId, int sectionSeqNbr)
    {
        return orMinusOne(queryInt(SQL_GET_TOCKEY_FOR_SECTION, new int[] {editUnitId, sectionSeqNbr}));
    }

    public int getIdxStructIdForIdxref(int idxRefId)
    {
        return orMinusOne(queryInt(SQL_GET_IDX_STRUCT_ID_FOR_IDXREF, new int[] {idxRefId}));
    }

    public int getEuIdForIdxStructId(int idxStructId)
    {
        return orMinusOne(queryInt(SQL_GET_EU_FOR_IDX_STRUCT_ID, new int[] {idxStructId}));
    }

    /**
     * @return [0]=article_id, [1]=seq_nbr, both -1 when the edit unit is unknown
     */
    public int[] getArticleIdAndSeqNbr(int editUnitId)
    {
        // Both columns are read as Number; the -1 pair also covers a failed query or a null
        // article_id, since queryRow returns null for either.
        Object[] row = queryRow(SQL_GET_ARTICLE_ID_AND_SEQ_NBR, new int[] {editUnitId}, 2);
        return (row == null ? new int[] {-1, -1}
            : new int[] {((Number) row[0]).intValue(), ((Number) row[1]).intValue()});
    }

    /**
     * The section before the given one: the one before it in its edit unit,
     * else the last section of the previous edit unit of the article.
     * @return [0]=edit unit id, [1]=tockey; -1 where there is none
     */
    public int[] getPreviousEuIdAndTockey(int articleId, int seqNbr, int currentEuid, int sectionSeqNbr)
    {
        // Within the edit unit, e.g. section 3 steps back to the tockey of section 2; section 1,
        // or -1 from an unknown tockey, falls through to the previous edit unit.
        if (sectionSeqNbr > 1)
        {
            return new int[] {currentEuid, getTockeyForSection(currentEuid, sectionSeqNbr - 1)};
        }
        Integer previousEu = getPreviousEuId(articleId, seqNbr);
        if (previousEu == null)
        {
            return new int[] {-1, -1};
        }
        int eu = previousEu.intValue();
        // The previous edit unit's highest section_seq_nbr, e.g. 5, picks its last section; with
        // no sections this is -1 and the tockey lookup runs with -1.
        int lastSection = orMinusOne(queryInt(SQL_GET_MAX_SECTION_SEQ_NBR, new int[] {eu}));
        return new int[] {eu, getTockeyForSection(eu, lastSection)};
    }

    /**
     * The section after the given one: the next one in its edit unit, else
     * the first section of the next edit unit of the article.
     * @return [0]=edit unit id, [1]=tockey; -1 where there is none
     */
    public int[] getNextEuIdAndTockey(int articleId, int seqNbr, int currentEuid, int sectionSeqNbr)
    {
        // A -1 means this edit unit has no section with the next number, e.g. section 5 of 5 asks
        // for 6 and falls through to the next edit unit.
        int tockey = getTockeyForSection(currentEuid, sectionSeqNbr + 1);
        if (tockey != -1)
        {
            return new int[] {currentEuid, tockey};
        }
        Integer nextEu = getNextEuId(articleId, seqNbr);
        if (nextEu == null)
        {
            return new int[] {-1, -1};
        }
        // Section numbering is taken to start at 1, so the next edit unit is entered at
        // section_seq_nbr 1.
        return new int[] {nextEu.intValue(), getTockeyForSection(nextEu.intValue(), 1)};
    }

    /**
     * The previous and next sections of the section with the given tockey;
     * a tockey of 0 or less means the first section of the edit unit.
     */
    public SectionPaginationInfo getSectionPagination(int editUnitId, int tockey)
    {
        int[] articleIdAndSeqNbr = getArticleIdAndSeqNbr(editUnitId);
        // An unknown tockey gives -1 here, so previous moves to the preceding edit unit and next
        // looks up section 0 before trying the following edit unit.
        int sectionSeqNbr = (tockey > 0 ? getSectionSeqNbr(editUnitId, tockey) : 1);
        int[] previous = getPreviousEuIdAndTockey(articleIdAndSeqNbr[0], articleIdAndSeqNbr[1],
            editUnitId, sectionSeqNbr);
        int[] next = getNextEuIdAndTockey(articleIdAndSeqNbr[0], articleIdAndSeqNbr[1],
            editUnitId, sectionSeqNbr);
        SectionPaginationInfo info = new SectionPaginationInfo();
        info.setPreviousEditUnitId(previous[0]);
        info.setPreviousTockey(previous[1]);
        info.setNextEditUnitId(next[0]);
        info.setNextTockey(next[1]);
        return info;
    }

    private static int orMinusOne(Integer value)
    {
        return (value == null ? -1 : value.intValue());
    }

    private Integer queryInt(String sql, int[] params)
    {
        Object[] row = queryRow(sql, params, 1);
        // A failed query, a missing row and a null value all give null, so callers cannot tell
        // them apart.
        return (row == null ? null : new Integer(((Number) row[0]).intValue()));
    }

    private String queryString(String sql, int id)
    {
        Object[] row = queryRow(sql, new int[] {id}, 1);
        return (row == null ? null : row[0].toString());
    }

    // the first columns of the first row, or null when there is no row or
    // its first column is null
    private Object[] queryRow(String sql, int[] params, int columns)
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            // Each call opens a fresh connection from the configured URL and the finally block
            // closes it, so nothing is held between lookups.
            conn = DriverManager.getConnection(OecConfigurator.getInstance().getOecDbURL());
            pstmt = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++)
            {
                // JDBC parameter indexes start at 1, hence i + 1.
                pstmt.setInt(i + 1, params[i]);
            }
            rset = pstmt.executeQuery();
            // Only the first row is read; a null first column counts as no result even when later
            // columns hold values.
            if (!rset.next() || rset.getObject(1) == null)
            {
                return null;
            }
            // columns must not exceed the number of selected columns, or getObject throws and the
            // lookup logs and returns null.
            Object[] row = new Object[columns];
            for (int i = 0; i < columns; i++)
            {
                row[i] = rset.getObject(i + 1);
            }
            return row;
        }
        catch (SQLException ex)
        {
            // The error is logged with the statement text but not its parameters, and the caller
            // just sees null.
            _log.error("lookup failed: " + sql, ex);
            return null;
        }
        finally
        {
            close(conn, pstmt, rset);
        }
    }

    /**
     * Closes result set, statement, then connection, swallowing each failure so that a failed
     * close never stops the later ones.
     */
    private static void close(Connection conn, PreparedStatement pstmt, ResultSet rset)
    {
        if (rset != null)
        {
            try { rset.close(); } catch (Exception e) {}
        }
        if (pstmt != null)
        {
            try { pstmt.close(); } catch (Exception e) {}
        }
        if (conn != null)
        {
            try { conn.close(); } catch (Exception e) {}
        }
    }
}
