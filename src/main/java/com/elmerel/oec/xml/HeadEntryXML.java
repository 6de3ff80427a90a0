/*
 * Reads the head text of an index entry for the inherited id. setIdFrom chooses whether that id is
 * an index structure id or a hook id that is resolved through the hook lookup table. getTitle
 * returns the text through the inherited retrieveText.
 */
package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class HeadEntryXML extends BaseOecTextBean
{
	public static final String GET_HEAD_TEXT_FROM_INDEX =
		"select entry_head_text from oecx_index_entry where idx_struct_id = ?";

	public static final String GET_HEAD_TEXT_FROM_HOOK =
		"select entry_head_text from oecx_index_entry a, oecx_index_hook_lookups b"+
		" where a.idx_struct_id = b.idx_struct_id and hook_id = ?";


	private boolean _isIdxRef = false;

	public HeadEntryXML()
	{
		super();
	}

	/**
	 * Boolean.valueOf gives true only for "true" in any letter case; null and every other string
	 * give false.
	 */
	public void setIdFrom(String fromIdxref)
	{
		_isIdxRef = Boolean.valueOf(fromIdxref).booleanValue();
	}

	protected PreparedStatement prepareStmt(Connection conn) throws SQLException
	{
		PreparedStatement result = null;
		if ( _isIdxRef )
		{
			result = conn.prepareStatement(GET_HEAD_TEXT_FROM_HOOK);
		}
		else
		result = conn.prepareStatement(GET_HEAD_TEXT_FROM_INDEX);
		// The same inherited id is bound as hook_id or idx_struct_id, depending on _isIdxRef.
		result.setInt(1, this.getId());
		return result;
	}

	public String getTitle()
	{
		return retrieveText();
	}
}
