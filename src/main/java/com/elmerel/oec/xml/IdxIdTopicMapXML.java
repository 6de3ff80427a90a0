/*
 * Builds the query that reads the xml_topic_map of the index entry whose idx_struct_id was set
 * through setIdxid. Output writing is inherited from BaseOecXmlBean.
 */
package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class IdxIdTopicMapXML extends BaseOecXmlBean
{
	public static final String SQL_GET_TOPICMAP = 
		"select xml_topic_map from oecx_index_entry"+
		" where idx_struct_id = ?";
	
	private int _idxid;
    
	protected PreparedStatement prepareStmt(Connection conn) throws SQLException
	{
		PreparedStatement result = conn.prepareStatement(SQL_GET_TOPICMAP);
		result.setInt(1, getIdxid());
		return result;
	}
	
	public void setIdxid(int id)
	{
		_idxid = id;
	}
	
	public int getIdxid()
	{
		return _idxid;
	}

}
