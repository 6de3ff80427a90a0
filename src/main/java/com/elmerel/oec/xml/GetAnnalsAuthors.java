/*
 * Looks up the authors linked to one edit unit and formats them as a short credit string.
 * retrieveAuthorList runs the join query, and extractName reformats each stored name into a list.
 * getAuthors turns that list into text. extractName and getAuthors share the _buf buffer.
 * getAuthors clears _buf only after retrieveAuthorList has returned, since each extractName call
 * also resets and fills it.
 */
package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class GetAnnalsAuthors extends BaseOecBean
{
    public static final String GETAUTHORS = 
        "select xml_browse_author"+
        " from oecx_alpha_annals a, oecx_alpha_annals_info b"+
        " where a.author_id = b.author_id"+
        " and b.edit_unit_id = ?";
	private int _eu;
	/**
	 * Reused scratch buffer; the shared state makes one instance unsuitable for concurrent calls.
	 */
	private StringBuffer _buf = null; 
    
    public GetAnnalsAuthors()
    {
    	super();
    	_buf = new StringBuffer();
    }
    
	public void setEu(int value)
	{
		_eu = value;
	}
	
	/**
	 * Replaces comma separators with single spaces, so "A,B,C" becomes "A B C". Because empty
	 * tokens are skipped, "A,,B" becomes "A B".
	 */
	protected String extractName(String full)
	{
		_buf.setLength(0);
		StringTokenizer stok = new StringTokenizer(full,",",false);
		int count = stok.countTokens();
		if ( count > 1 )
		{
			for (int i=0; i < count-1; i++)
				_buf.append(stok.nextToken()).append(" ");
		}
		_buf.append(stok.nextToken());
		return _buf.toString();
	}
	
	/**
	 * Returns null when there are no authors. Every other result ends in a comma. For one author:
	 * "A,". For two: "A and B,". For three: "A,B and C,". For four or more: "A, et al,".
	 */
	public String getAuthors()
	{
		List authorList = retrieveAuthorList();
		_buf.setLength(0);
		if ( authorList.isEmpty() )
		{
			return null;
		}
		if ( authorList.size() == 1 )
		{
			_buf.append((String)authorList.get(0)).append(",");
		}
		else if ( authorList.size() <= 3 )
		{
			int i=0;
			for (Iterator it=authorList.iterator(); it.hasNext(); i++)	
			{
				_buf.append( (String)it.next() );
				// The index size-2 marks the second-to-last author, whose separator is " and ".
				if ( i == authorList.size()-2 )
				{
					_buf.append(" and ");
				}
				else
				{
					_buf.append(",");
				}
			}
		}
		else
		{
			_buf.append((String)authorList.get(0)).append(", et al,");
		}					 
		return _buf.toString();
	}
	
	/**
	 * On a SQLException the error is logged and the names gathered so far are returned, possibly
	 * none.
	 */
	public List retrieveAuthorList()
	{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List authors = new ArrayList();
		try
		{	
			conn = this.getConnection();
			ps = prepareStmt(conn);
			rs = ps.executeQuery();
			while ( rs.next() )
			{
				authors.add(extractName(rs.getString(1)));
			}
		}
		catch (SQLException ex)
		{
	   		_log.error("Unable to get author list",ex);
		}
		finally
		{
	        if (rs != null) try {rs.close();} catch (Exception ignored){}
	        if (ps != null) try {ps.close();} catch (Exception ignored){}
			if (conn != null) try {conn.close();} catch (Exception ignored){}
		}
		return authors;
	}
	
    protected PreparedStatement prepareStmt(Connection conn) throws SQLException
    {
        PreparedStatement result = conn.prepareStatement(GETAUTHORS);
        result.setInt(1, _eu);
        return result;
    }

}
