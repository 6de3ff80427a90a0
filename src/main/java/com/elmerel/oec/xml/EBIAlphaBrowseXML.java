/*
 * Selects one of four alphabetical browse queries over oecx_alpha, each limited to article type
 * 31, and prepares it into the inherited ps field on the inherited connection. A search term
 * selects sort_title matching over seq positioning, and getPageDir selects the descending PREV
 * form over the ascending NEXT form.
 */
package com.elmerel.oec.xml;

import java.sql.SQLException;

/**<code>EBIAlphaBrowseXML</code> - alphabetical browse restricted to
 * article type 31.
 */
public class EBIAlphaBrowseXML extends AlphaBrowseXML 
{
    public static final String 
    ALPHA_SEQ_NEXT =
        "select edit_unit_id,seq from oecx_alpha"+
        " where seq >=  ? "+
        " and article_type_id = 31" +
        " order by seq"; 
        
    /**
     * Both ends are inclusive: stepping back from seq 200 returns the row at 200 first, then lower
     * seq values, stopping above 0.
     */
    public static final String 
    ALPHA_SEQ_PREV =
        "select edit_unit_id,seq from oecx_alpha"+
        " where 0 < seq and seq <= ? "+
        " and article_type_id = 31" +        
        " order by seq DESC";

    public static final String 
    ALPHA_SEARCH_NEXT =
        "select edit_unit_id,seq from oecx_alpha"+
        " where sort_title >=  ? "+
        " and article_type_id = 31" +        
        " order by seq";
        
        
    public static final String 
    ALPHA_SEARCH_PREV =
        "select edit_unit_id,seq from oecx_alpha"+
        " where '!' <= sort_title and sort_title <= ? "+
        " and article_type_id = 31" +        
        " order by seq DESC";

    public void preparedstatement() throws SQLException {
	    if(getWithSearchTerm()) { // search
	        ps = conn.prepareStatement(
	            "".equals(getPageDir())?
	                ALPHA_SEARCH_PREV
	                :
	                ALPHA_SEARCH_NEXT
	        );
	    } else { // no search
	        ps = conn.prepareStatement(
		            "".equals(getPageDir())?
		                ALPHA_SEQ_PREV
		                :
		                ALPHA_SEQ_NEXT
	        );
	    }
	    // getAlphaStart fills the one placeholder in the chosen query, acting as a seq position or
	    // as a sort_title bound.
	    ps.setString(1, getAlphaStart());	    
    }
}
