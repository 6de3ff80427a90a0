package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * BaseEuTockeyXmlBean is a base class for the XML pages associated with tocxxx
 * values.
 * 
 */
public abstract class BaseEuTockeyXmlBean extends BaseOecXmlBean {

	// edit unit ID and toc key
	private int _eu;

	/**
	 * Stays 0 until set, which selects the query without a tockey.
	 */
	private int _tockey;

	public BaseEuTockeyXmlBean() {
		super();

	}

	/**
	 * We only use EU and TOCKEY values, not ID, as here
	 */
	public void setId(int value) {
		// Always throws; use setEu and setTockey instead.
		throw new IllegalStateException("Only uses EU and TOCKEY values");
	}

	/**
	 * Set the EU value
	 * 
	 */
	public void setEu(int value) {
		this._eu = value;
	}

	/**
	 * Sets the tocxxxxx key value
	 */
	public void setTockey(int value) {
		this._tockey = value;
	}

	/**
	 * Retrieves the EU value
	 */
	public int getEu() {
		return this._eu;
	}

	/**
	 * Retrieves the currently set tocxxx key
	 */
	public int getTockey() {
		return this._tockey;
	}

	/**
	 * Creates the prepare statement for the context
	 * 
	 */
	protected PreparedStatement prepareStmt(Connection conn)
			throws SQLException {
		PreparedStatement result = null;

		// Only a positive tockey selects the two-parameter SQL, bound as EU then tockey. The
		// default 0 or a negative value uses the EU-only query.
		if (_tockey > 0) {

			// get the tockey result

			result = conn.prepareStatement(getSqlUsingTockey());

			result.setInt(1, this._eu);

			result.setInt(2, this._tockey);
		} else {

			result = conn.prepareStatement(getSqlNotUsingTockey());

			result.setInt(1, this._eu);
		}

		return result;
	}

	/**
	 * Returns the SQL used when a tockey is set; takes the EU and the tockey
	 * as parameters.
	 * 
	 */
	protected abstract String getSqlUsingTockey();

	/**
	 * Returns the SQL used when no tockey is set; takes the EU as its only
	 * parameter.
	 * 
	 */
	protected abstract String getSqlNotUsingTockey();

}
