/*
 * Supplies the prepared query that reads an assembly's sort title from oecx_xml_assembly, with the
 * id set through setId as its only parameter.
 */
package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class AssemblySortedTitle extends BaseOecXmlBean {

	public void setId(int value) {
		super.setId(value);
	}

	public static final String SQL_GET_CONTENT = "select sort_title from oecx_xml_assembly where xml_assembly_id = ?";

	protected PreparedStatement prepareStmt(Connection conn) throws SQLException {

		PreparedStatement result = conn.prepareStatement(SQL_GET_CONTENT);

		result.setInt(1, getId());

		return result;
	}
}
