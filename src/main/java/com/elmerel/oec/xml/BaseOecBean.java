package com.elmerel.oec.xml;

import com.elmerel.oec.OecConfigurator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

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
	 * Fetch the <code>Category</code> instance.
	 */
	protected Category getLog() {
		return _log;
	}
}
