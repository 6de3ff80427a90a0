/*
 * Builds an XML page of index entries from the index tables. The page starts either at a search
 * term or at a sequence number, paging forward or back. init opens a JDBC connection from the
 * configured URL and loads the lowest and highest seq_nbr into static fields shared by every
 * instance. The setters then choose the query, and getResult runs it and writes each row as an
 * index_entry element. getResult closes the connection in its finally block, so each getResult
 * needs its own preceding init, and it returns null if init could not connect.
 */
package com.elmerel.oec.xml;

import com.elmerel.oec.OecConfigurator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Category;

/**
 * Returns the IndexBrowse XML.
 */


public class IndexBrowse {

    /**
     * Title a joins its entry b, and by outer join an alternate title c (post 1, element_id 0,
     * hd_wd_id equal to a.element_id) plus c's entry d; NVL makes alt_idx_struct_id 0 when no
     * alternate joins. A row whose entry has_content is 0 is kept only when d.has_content is 1, a
     * missing d counting as 0. Rows start at the first seq_nbr whose term_search is the smallest
     * one at or above the bound term, e.g. "cat" against stored "cab" and "cow" starts at the
     * first "cow"; no row limit applies here.
     */
    public static final String SQL_GET_INDEX_BROWSE_LIST_FROM_SEARCH_TERM =
        "select /*+ FIRST_ROWS */" +
        " a.seq_nbr, a.idx_struct_id, a.term_sgml, a.ident_sgml," +
        " a.term_search, " +
        "NVL(c.idx_struct_id, 0) alt_idx_struct_id, " +
        "c.term_sgml alt_term_sgml, c.ident_sgml alt_ident_sgml " +
        "from oecx_imars_title a, oecx_index_entry b," +
        	" oecx_imars_title c, oecx_index_entry d " +
        "where a.idx_struct_id = b.idx_struct_id " +
        "AND a.post = 1 " +
        "AND REPLACE(b.has_content, 0, NVL(d.has_content, 0)) = 1 " +
        "and a.element_id = c.hd_wd_id(+) " +
        "AND c.element_id(+) = 0 " +
        "AND c.post(+) = 1 " +
        "and c.idx_struct_id = d.idx_struct_id(+) " +
        "and a.seq_nbr >= ( " +
           "SELECT  min(seq_nbr) " +
           " FROM oecx_imars_title " +
           "WHERE  term_search = ( " +
              "SELECT  min(term_search) " +
              "FROM oecx_imars_title " +
              " where term_search >= ?)) " +
        "ORDER BY a.seq_nbr";

     /**
      * Takes at most the second parameter's count of rows with seq_nbr at or above the first,
      * ascending; e.g. seqNbr 100 and maxRow 3 give 100, 101, 102 when those rows exist and pass
      * the filters.
      */
     public static final String SQL_GET_NEXT_INDEX_BROWSE_LIST_FROM_SEQNBR =
        "SELECT * FROM (\t" +
	       "SELECT /*+ FIRST_ROWS */" +
			" a.seq_nbr, a.idx_struct_id, a.term_sgml, a.ident_sgml," +
			" a.term_search, NVL(c.idx_struct_id, 0) alt_idx_struct_id," +
			" c.term_sgml alt_term_sgml, c.ident_sgml alt_ident_sgml " +
			"FROM oecx_imars_title a, oecx_index_entry b," +
			" oecx_imars_title c, oecx_index_entry d " +
			"WHERE a.idx_struct_id = b.idx_struct_id " +
			"AND a.post = 1 AND REPLACE(b.has_content, 0, NVL(d.has_content, 0))" +
			" = 1 AND a.element_id = c.hd_wd_id(+) " +
			"AND c.element_id(+) = 0 AND c.post(+) = 1 " +
			"and c.idx_struct_id = d.idx_struct_id(+) " +
			"AND a.seq_nbr >= ? " +
			"ORDER BY a.seq_nbr ) WHERE ROWNUM <= ? ORDER BY ROWNUM ";

    /**
     * The inner query walks down from the bound seq_nbr and ROWNUM keeps the nearest rows; the
     * outer ORDER BY ROWNUM DESC flips them back to ascending, so seqNbr 100 and maxRow 3 give 98,
     * 99, 100 when those rows exist and pass the filters.
     */
    public static final String SQL_GET_PREVIOUS_INDEX_BROWSE_LIST_FROM_SEQNBR =
    	"SELECT * FROM (\t" +
    		"SELECT /*+ FIRST_ROWS */" +
    		" a.seq_nbr, a.idx_struct_id, a.term_sgml, a.ident_sgml," +
    		" a.term_search, NVL(c.idx_struct_id, 0) alt_idx_struct_id," +
    		" c.term_sgml alt_term_sgml, c.ident_sgml alt_ident_sgml " +
    		"FROM oecx_imars_title a, oecx_index_entry b," +
    		" oecx_imars_title c, oecx_index_entry d " +
    		"WHERE a.idx_struct_id = b.idx_struct_id " +
    		"AND a.post = 1 AND REPLACE(b.has_content, 0, NVL(d.has_content, 0))" +
    		" = 1 AND a.element_id = c.hd_wd_id(+) " +
    		"AND c.element_id(+) = 0 AND c.post(+) = 1 " +
    		"and c.idx_struct_id = d.idx_struct_id(+) " +
    		"AND a.seq_nbr <= ? " +
    		"ORDER BY a.seq_nbr DESC) WHERE ROWNUM <= ? ORDER BY ROWNUM DESC";

    /**
     * Read by setMinMaxSeqNbr; getResult writes the two values as the min_seq and max_seq
     * attributes.
     */
    public static final String SQL_GET_MIN_MAX_SEQNBR =
        "select min(seq_nbr), max(seq_nbr) from oecx_imars_title";



    private static final Category _log
        = Category.getInstance(IndexBrowse.class);

    /**
     * conn lives from init until getResult closes it; ps and rs are reused by setMinMaxSeqNbr and
     * getResult, and each closes them in finally.
     */
    protected Connection conn = null;
    protected PreparedStatement ps = null;
    protected ResultSet rs = null;
    private String _searchTerm;
    private int _seqNbr;
    /**
     * Static, so the latest init of any instance sets the bounds every instance reports.
     */
    private static int _minSeqNbr;
    private static int _maxSeqNbr;
    private int _maxRow;
    private String _pageDir;

     public void init()
     {
        try
        {
            String dbUrl
                = OecConfigurator.getInstance().getOecDbURL();

            conn = DriverManager.getConnection(dbUrl);
            // Runs on the connection just opened; a query failure is logged inside it and does not
            // reach this catch.
            setMinMaxSeqNbr();
        }
        catch(SQLException se)
        {
            _log.error("connection fail:" + se.getMessage(), se);

        }
     }

     public void setMaxRow(int row){_maxRow = row;}
    public int getMaxRow(){return _maxRow;}

    public void setSearchTerm(String value)
    {
    	if (value !=null){
    		// The term is lowercased before being bound against term_search; a null leaves any
    		// earlier term in place, and any non-null term makes getResult use the search-term
    		// query.
    		_searchTerm = value.toLowerCase();
    	}
    }

    public String getSearchTerm()
    {
    	_log.debug("_searchTerm:" +_searchTerm);
        return _searchTerm;
    }

    public void setSeqNbr(int nbr){_seqNbr = nbr;}
    public int getSeqNbr(){return _seqNbr;}

    public void setMinSeqNbr(int nbr){_minSeqNbr = nbr;}
    public int getMinSeqNbr(){return _minSeqNbr;}

    public void setMaxSeqNbr(int nbr){_maxSeqNbr = nbr;}
    public int getMaxSeqNbr(){return _maxSeqNbr;}

    public void setPageDir(String pageDir){_pageDir = pageDir;}
    public String getPageDir(){return _pageDir;}

    public void setMinMaxSeqNbr() throws SQLException
    {
    	try
		{
    		ps = conn.prepareStatement(SQL_GET_MIN_MAX_SEQNBR);

    		rs = ps.executeQuery();
    		// An aggregate over an empty table still yields one row of nulls, which getInt reads
    		// as 0.
    		if (rs.next()) {
    			setMinSeqNbr(rs.getInt(1));
    			setMaxSeqNbr(rs.getInt(2));
    		}
    	}
		catch (SQLException ex)
		{
			_log.error("Unable to read the min and max seq_nbr", ex);
		}
		finally
		{
			if (rs != null)
			{
				try { rs.close(); } catch (Exception e) {}
			}
			if (ps != null)
			{
				try { ps.close(); } catch (Exception e) {}
			}
		}

    }

    public String getResult() throws SQLException
    {
	    String result = null;
	    if (conn == null)
	    {
	        // init could not connect
	        return null;
	    }

        try
        {
        	String sql;
        	// A search term takes precedence over seqNbr and pageDir.
        	if(_searchTerm != null) {
        		sql = SQL_GET_INDEX_BROWSE_LIST_FROM_SEARCH_TERM;
        		ps = conn.prepareStatement(sql);
        		ps.setString(1, getSearchTerm());
        	}
        	else {
        		// An empty page direction pages backwards, anything else forwards
        		if (getPageDir().equals("")) {
        			sql = SQL_GET_PREVIOUS_INDEX_BROWSE_LIST_FROM_SEQNBR;
        		}
        		else {
        			sql = SQL_GET_NEXT_INDEX_BROWSE_LIST_FROM_SEQNBR;
        		}

	            ps = conn.prepareStatement(sql);
	            // Both paging queries bind the starting seq_nbr first and the row count second.
	            ps.setInt(1, getSeqNbr());
	     	    ps.setInt(2, getMaxRow());

        	}

            rs = ps.executeQuery();

            StringBuffer buffer = new StringBuffer();
            buffer.append("<?xml version=\"1.0\" ?>\n");


            // The internal DTD subset pulls in an external parameter entity holding entity
            // declarations, so entity references in the stored text can resolve when the result is
            // parsed.
            buffer.append("<!DOCTYPE index_browse [\n");
            buffer.append("<!ENTITY % default.oec.entities SYSTEM " +
                "\"http://www.publisher.example/entities/oec/default\">\n");
            buffer.append("%default.oec.entities;\n");
            buffer.append("]>\n");

            buffer.append("<index_browse");
            buffer.append(" min_seq=\"");
            buffer.append(getMinSeqNbr());
            buffer.append("\" ");
            buffer.append("max_seq=\"");
            buffer.append(getMaxSeqNbr());
            buffer.append("\">\n");

            int cnt = 0;
            // maxRow caps the entries for all three queries, which matters most for the unlimited
            // search-term query; maxRow 0 gives a page with no entries.
            while (rs.next() && cnt<getMaxRow()) {

            	buffer.append("<index_entry>\n");

            	// write idxid
            	buffer.append("<idxid>");
                // Column 6 is alt_idx_struct_id; a positive value replaces idx_struct_id (column
                // 2) in idxid and adds indexAltTitle from column 7, e.g. alt 0 with id 42 writes
                // 42.
                int altIdxStructId = rs.getInt(6);
            	if (altIdxStructId > 0) {
                    buffer.append(altIdxStructId);
                }
                else {
                    buffer.append(rs.getInt(2));
                }
            	buffer.append("</idxid>\n");

                buffer.append("<jumpToKey>");
                // jumpToKey is the first character of term_search, column 5.
                buffer.append(rs.getString(5).substring(0, 1));
                buffer.append("</jumpToKey>\n");
                
            	buffer.append("<sequence_number>");
            	buffer.append(rs.getInt(1));
            	buffer.append("</sequence_number>\n");

            	// Alt title
            	if (altIdxStructId > 0) {
            		buffer.append("<indexAltTitle>\n");
            		buffer.append(rs.getString(7));
            		buffer.append("</indexAltTitle>\n");
            	}

            	StringBuffer entry = new StringBuffer();

            	// Index and ident
            	entry.append(rs.getString(3));

            	// If there's an ident field, append it in parenths
            	if (rs.getString(4) != null) {
            		// Term and ident are copied without escaping, so markup in them becomes XML
            		// markup; e.g. term "Paris" with ident "France" gives "Paris (France)".
            		entry.append(" ");
            		entry.append("(");
            		entry.append(rs.getString(4));
            		entry.append(")");
            	}

            	buffer.append("<index>\n");
            	buffer.append(entry.toString());
            	buffer.append("</index>\n");

            	// Finish up.
            	buffer.append("</index_entry>\n");

            	cnt++;
        	}

            buffer.append("</index_browse>");

            result = buffer.toString();

        }
        catch (SQLException ex)
        {
            _log.error("Unable to execute",ex);
            // Any SQL failure yields null; the finally block still closes the result set,
            // statement and connection.
            return null;
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (Exception e) {}
            }

            if (ps != null)
            {
                try { ps.close(); } catch (Exception e) {}
            }

            if (conn != null)
            {
                // After this, conn is closed but not null.
                try { conn.close(); } catch (Exception e) {}
            }
        }

        return result;
    }
}
