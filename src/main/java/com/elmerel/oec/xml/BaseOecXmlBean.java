package com.elmerel.oec.xml;

import java.io.IOException;
import java.io.Writer;
import java.sql.SQLException;

/**
 * Base class for the beans that write one stored XML value.
 */
public abstract class BaseOecXmlBean extends BaseOecBean {
	/**
	 * Write the first column of the first row that the statement selects;
	 * nothing when there is no row.
	 */
	public void write(Writer writer) throws IOException {
		try {
			String value = retrieveFirstValue();
			if (value != null) {
				writer.write(value);
			}
		} catch (SQLException ex) {
			getLog().error("Unable to retrieve xml", ex);
			throw new IOException(ex.toString());
		}
	}
}
