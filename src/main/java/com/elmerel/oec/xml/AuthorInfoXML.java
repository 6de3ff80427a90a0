/*
 * Builds the prepared query that reads author information XML from oecx_author_info, binding the
 * id from getId to auth_id and returning the statement unexecuted.
 */
package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Retrieve the author information XML
 * 
 */
public class AuthorInfoXML extends BaseOecXmlBean {

	public static final String SQL_GET_AUTHOR_INFO = "select xml_author_info from oecx_author_info where auth_id = ?";

	protected PreparedStatement prepareStmt(Connection conn)
			throws SQLException {

		PreparedStatement result = conn.prepareStatement(SQL_GET_AUTHOR_INFO);

		result.setInt(1, getId());

		return result;
	}

}
