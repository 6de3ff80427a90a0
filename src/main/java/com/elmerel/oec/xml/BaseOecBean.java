package com.elmerel.oec.xml;

import com.elmerel.oec.OecConfigurator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.io.IOException;
import java.io.Reader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.log4j.Category;

/**
 * Base class for accessing EBCOM easily.
 */
public abstract class BaseOecBean {
	// log4j logger
	protected Category _log = Category.getInstance(getClass());
	private int      _id;
	/**
	 * Set an integer parameter.
	 */
	public void setId(int val) {
		_id = val;
	}
	/**
	 * Get an integer parameter.
	 */
	public int getId() {
		return _id;
	}
	/**
	 * Connect to the database.
	 */
	public Connection getConnection() throws SQLException {
		String conurl = OecConfigurator.getInstance().getOecDbURL();

		return DriverManager.getConnection(conurl);
	}
	/**
	 * Prepare the statement for execution.
	 */
	protected abstract PreparedStatement prepareStmt(Connection conn) throws SQLException;
	/**
	 * Retrieve the first column (text or CLOB) of the first row that the
	 * statement selects, or null when there is no row.
	 */
	protected String retrieveFirstValue() throws SQLException, IOException {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			ps = prepareStmt(conn);
			rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			if (rs.getMetaData().getColumnType(1) != Types.CLOB) {
				return rs.getString(1);
			}
			Reader in = rs.getCharacterStream(1);
			StringBuffer value = new StringBuffer();
			char[] buf = new char[4096];
			int len;
			while (in != null && (len = in.read(buf)) != -1) {
				value.append(buf, 0, len);
			}
			return value.toString();
		} finally {
			if (rs != null) try { rs.close(); } catch (Exception ignored) {}
			if (ps != null) try { ps.close(); } catch (Exception ignored) {}
			if (conn != null) try { conn.close(); } catch (Exception ignored) {}
		}
	}
	/**
	 * Fetch the <code>Category</code> instance.
	 */
	protected Category getLog() {
		return _log;
	}
}
