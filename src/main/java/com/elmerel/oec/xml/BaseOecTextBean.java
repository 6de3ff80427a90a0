package com.elmerel.oec.xml;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Base class for the beans that return one stored text value.
 */
public abstract class BaseOecTextBean extends BaseOecBean {
	/**
	 * @return the first column of the first row that the statement selects,
	 *         or null
	 */
	protected String retrieveText() {
		try {
			return retrieveFirstValue();
		} catch (SQLException ex) {
			getLog().error("Unable to retrieve text", ex);
		} catch (IOException ex) {
			getLog().error("Unable to read text", ex);
		}
		return null;
	}
}
