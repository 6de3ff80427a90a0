/*
 * Writes one page of an A-to-Z title browse, limited to article type 38, as an alphalist XML
 * element. preparedstatement picks one of four queries and leaves it in the inherited ps field.
 * write runs that query, reads up to one page of rows into parallel arrays and, for backward
 * paging, reverses them into ascending order. It then sets previous and next flags and their
 * anchor sequence numbers. The result set, statement and connection are all closed when write
 * ends.
 */
package com.elmerel.oec.xml;

import java.io.IOException;
import java.io.Writer;
import java.sql.SQLException;

import org.apache.log4j.Category;

public class EBKAlphaBrowseXML extends AlphaBrowseXML
{
    /**
     * Forward page by sequence: ascending rows whose seq is at least the bound start value, so the
     * start row itself is included.
     */
    public static final String ALPHA_SEQ_NEXT =
        "select edit_unit_id,seq,browse_title,sort_title" +
        " from oecx_alpha" +
        " where seq >= ? and article_type_id = 38" +
        " order by seq";

    public static final String ALPHA_SEARCH_NEXT =
        "select edit_unit_id,seq,browse_title,sort_title" +
        " from oecx_alpha" +
        " where sort_title >= ? and article_type_id = 38" +
        " order by seq";

    /**
     * Backward page by sequence: rows at or before the start, in descending order so the nearest
     * rows come first; rows with seq 0 or below are excluded.
     */
    public static final String ALPHA_SEQ_PREV =
        "select edit_unit_id,seq,browse_title,sort_title" +
        " from oecx_alpha" +
        " where 0 < seq and seq <= ?  and article_type_id = 38" +
        " order by seq DESC";

    /**
     * Backward page by sort title: titles from '!' up to the search term, in descending seq order.
     */
    public static final String ALPHA_SEARCH_PREV =
        "select edit_unit_id,seq,browse_title,sort_title" +
        " from oecx_alpha" +
        " where '!' <= sort_title and sort_title <= ?  and article_type_id = 38" +
        " order by seq DESC";

    private static final Category _log = Category.getInstance(EBKAlphaBrowseXML.class);

    public EBKAlphaBrowseXML()
    {
        super();
    }

    /**
     * The search-term flag chooses between the title and sequence queries, and a page direction of
     * "p" chooses the descending previous-page form. Any other direction, null included, gives the
     * ascending form. The same start value is bound as a string in every case.
     */
    public void preparedstatement() throws SQLException {
        if (this.getWithSearchTerm() == true)
        {
            ps = conn.prepareStatement(
                "p".equals(this.getPageDir()) ?
                    ALPHA_SEARCH_PREV : ALPHA_SEARCH_NEXT);
        }
        else
        {
            ps = conn.prepareStatement(
                "p".equals(this.getPageDir()) ?
                    ALPHA_SEQ_PREV : ALPHA_SEQ_NEXT);
        }
        ps.setString(1, this.getAlphaStart());
    }

    /**
     * Returns without querying when the writer is null, and needs conn to be set first. Query
     * failures are rethrown as an IOException that carries the SQLException as its cause.
     */
    public void write(Writer w) throws IOException
    {
    	if (w == null)
    	{
    		return;
    	}
    	if (conn == null)
    	{
    		throw new IOException("no database connection");
    	}

        int      rowc            = 0;
        int maxCount = this.getNumberOfRows();
        int[]    rowEUList       = new int    [maxCount];
        int[]    rowSeqList   = new int[maxCount];
        String[] rowTitleList = new String[maxCount];
        String[] rowAlphaList = new String[maxCount];
        try
        {
            preparedstatement();

            rs = ps.executeQuery();

            // Fills the parallel arrays at index rowc, stopping after getNumberOfRows rows.
            while (rs.next() && rowc < maxCount) //max number to return == maxCount
            {
                rowEUList[rowc]   = rs.getInt(1);

                rowSeqList[rowc]   = rs.getInt(2);
                rowTitleList[rowc] = rs.getString(3);
                // alphaKey is the first character of the browse title.
                rowAlphaList[rowc] = rs.getString(3).substring(0,1);

                rowc++;
            }
            rs.close();
            ps.close();

            String rev = "y"; // default
            String fwd = "y";

            // the previous-page query returns rows in descending order, so reverse them
            if ("p".equals(this.getPageDir()))
            {
                int[]    tseq   = rowSeqList;
                int[]    teu    = rowEUList;
                String[] tid    = rowTitleList;
                String[] talpha = rowAlphaList;
                rowSeqList = new int[rowc];
                rowEUList = new int[rowc];
                rowTitleList = new String[rowc];
                rowAlphaList = new String[rowc];
                for (int i=0; i < rowc; i++)
                {
                    rowSeqList[i] = tseq[rowc-i-1];
                    rowEUList[i] = teu[rowc-i-1];
                    rowTitleList[i] = tid[rowc-i-1];
                    rowAlphaList[i] = talpha[rowc-i-1];
                }
                // Example with a page size of 20: rows read as seq 50, 49, 48 become 48, 49, 50. A
                // full page sets previous to "y"; a short page means the start of the list was
                // reached, so previous is "n" while next keeps its default "y".
                rev = (rowc == maxCount) ? "y" : "n";
            }
            else
            {
                // Forward paging decides next the same way and leaves previous at "y".
                fwd = (rowc == maxCount) ? "y" : "n";
            }

            // the sequence numbers of the first and last rows read, 0 when none
            String prevSeq = new Integer(rowc > 0 ? rowSeqList[0] : 0).toString();
            // In the example above, prevSeq is 48 and nextSeq is 50; the two bound the page shown.
            String nextSeq = new Integer(rowc > 0 ? rowSeqList[rowc - 1] : 0).toString();
            //create xml from internal arrays
            StringBuffer xmlbuf = new StringBuffer();

            xmlbuf.append("<alphalist");
            xmlbuf.append(" previous=\"");
            xmlbuf.append(rev);
            xmlbuf.append("\"");
            xmlbuf.append(" prevSeq=\"").append(prevSeq).append("\"");
            xmlbuf.append(" next=\"");
            xmlbuf.append(fwd);
            xmlbuf.append("\"");
            xmlbuf.append(" nextSeq=\"").append(nextSeq).append("\"");
            xmlbuf.append(">");
            xmlbuf.append(EOL);

            for (int i = 0; i < rowc; i++)
            {
                xmlbuf.append("<xmltitle");
                xmlbuf.append(" eu=\"");
                xmlbuf.append(rowEUList[i]);
                xmlbuf.append("\"");
                xmlbuf.append(" alphaKey=\"");
                // trim turns a first character that is a space into an empty key.
                xmlbuf.append(rowAlphaList[i].trim());
                xmlbuf.append("\">");

                xmlbuf.append(rowTitleList[i]);
                xmlbuf.append("</xmltitle>");
                xmlbuf.append(EOL);
            }

            xmlbuf.append("</alphalist>");

	    _log.debug("----- ebk a to z browse ------\n:");
    	_log.debug(xmlbuf.toString());

            w.write(xmlbuf.toString());
        }
        catch (SQLException se)
        {
        	_log.debug("sql exception:" + se.getMessage());
        	throw new IOException("sql exception: " + se.getMessage(), se);
        }
        finally
        {
            // Runs on success and on failure alike. It also closes the connection, and any error
            // raised while closing is ignored.
            if (rs != null) try {rs.close();} catch (Exception ignored){}
            if (ps != null) try {ps.close();} catch (Exception ignored){}
            if (conn != null) try {conn.close();} catch (Exception ignored){}
        }
    } // write
}
