package com.elmerel.oec.xml;

import com.elmerel.oec.OecConfigurator;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Category;

/**
 * Bean implementation of GET articles based on the alpha
 *         characters
 * 
 */
public abstract class AlphaBrowseXML {

	/**
	 * Takes an edit unit id. Column 1 is the title XML, and column 2 is the sort title whose first
	 * character becomes alphaKey.
	 */
	public static final String SQL_GET_TITLE = "select xml_title,sort_title from oecx_article a, oecx_edit_unit e where a.article_id = e.article_id and e.edit_unit_id = ?";

	private static final Category _log = Category.getInstance(AlphaBrowseXML.class);

	public static final String PREVIOUS_PAGE = "p";

	public static final String CURRENT_PAGE = "c";

	public static final String NEXT_PAGE = "n";

	static final String EOL = System.getProperty("line.separator");

	/**
	 * Opened in the constructor and closed at the end of write, so each instance supports a single
	 * write.
	 */
	protected Connection conn = null;

	protected PreparedStatement ps = null;

	protected ResultSet rs = null;

	private String pageDir;

	private String contentType;

	private boolean startWithSearchTerm;

	private String alphaStart = "a";

	private int maxRows = 30;

	/**
	 * Constructs an instance and opens its database connection
	 */
	public AlphaBrowseXML() {
		super();
		try {
			String dbUrl = OecConfigurator.getInstance().getOecDbURL();
			// A failed connection is only logged. conn stays null and write then throws
			// IOException.
			this.conn = DriverManager.getConnection(dbUrl);
		} catch (SQLException se) {
			_log.debug("connection fail:" + se.getMessage());
		}

	} // AlphaBrowseXML

	/**
	 * Set the next alpha character to search after
	 * 
	 * @param value
	 */
	public void setAlphaStart(String value) {
		// Null keeps the current value, which is "a" by default.
		if (value != null)
			this.alphaStart = value.toLowerCase();
	} // setAlphaStart

	/**
	 * Retrieves the the current alpha starting point
	 * 
	 * @return The string alpha character string that we are browsing
	 */
	public String getAlphaStart() {
		_log.debug("alphaStart:" + this.alphaStart);
		return alphaStart;
	} // getAlphaStart

	/**
	 * Control whether to start the browse with this alpha character
	 * 
	 * @param v
	 *            if true start the search with that character (.ge. selects
	 *            that character)
	 */
	public void setWithSearchTerm(boolean v) {
		this.startWithSearchTerm = v;
	} // setWithSearchTerm

	/**
	 * @return a value indicating whether to start the browse with this alpha
	 *         character
	 */
	public boolean getWithSearchTerm() {
		_log.debug("getWithSearchTerm: " + this.startWithSearchTerm);
		return startWithSearchTerm;
	} // getWithSearchTerm

	/**
	 * Set the page direction
	 * 
	 * @param value
	 */
	public void setPageDir(String value) {
		this.pageDir = value;
	} // setPageDir

	/**
	 * Get the current page direction
	 * 
	 * @return the pageDir
	 */
	public String getPageDir() {
		_log.debug("pageDir:" + this.pageDir);
		return pageDir;
	} // getPageDir

	/**
	 * Set the content type - OECX
	 * 
	 * @param value
	 */
	public void setContentType(String value) {
		if (value != null)
			this.contentType = value;
	} // setContentType

	/**
	 * Get the current content type
	 * 
	 * @return the content type
	 */
	public String getContentType() {
		_log.debug("contentType:" + this.contentType);
		return contentType;
	} // getContentType

	/**
	 * Set the number or rows to retrieve
	 * 
	 * @param cnt
	 */
	public void setNumberOfRows(int cnt) {
		this.maxRows = cnt;
	} // setNumber of rows

	/**
	 * Retrive the number of rows that will be attempting to return.
	 * 
	 * @return the number of rows we will retrieve
	 */
	public int getNumberOfRows() {
		_log.debug("number of rows:" + maxRows);
		return maxRows;
	} // getNumberOfRows

	/**
	 * Hook for derived classes to prepare the browse statement in <code>ps</code>
	 * 
	 * @throws java.sql.SQLException
	 */
	public void preparedstatement() throws java.sql.SQLException {

	} // prepare statement

	/**
	 * Write the data to the page output requested
	 * 
	 * @param writer
	 * @throws IOException
	 */
	public void write(final Writer writer) throws IOException {
		if (writer == null)
			return;
		if (this.conn == null)
			throw new IOException("no database connection");
		int count = 0;

		// Sized for the most rows kept. A negative maxRows throws NegativeArraySizeException.
		int[] ids = new int[this.maxRows];

		int[] seqs = new int[this.maxRows];

		long start = System.currentTimeMillis();
		try {

			// Subclasses must set ps here, with column 1 an edit unit id and column 2 a sequence
			// number. For the previous direction, rows must come nearest-first, since they are
			// reversed below.
			preparedstatement();

			this.rs = this.ps.executeQuery();
			// obtain our data objects

			while (this.rs.next() && count < this.maxRows) {
				ids[count] = this.rs.getInt(1);
				seqs[count] = this.rs.getInt(2);
				count++;
			}

			this.rs.close();
			this.ps.close();
			String previous = "y";
			String next = "y";

			// A full page is taken to mean more rows may lie in the paging direction. The other
			// direction always reports "y". For example, with maxRows 30 and 12 rows read forward,
			// next is "n" and previous is "y".
			if (PREVIOUS_PAGE.equals(this.pageDir)) {
				// if we are given the previous page then we have to reverse the
				// items
				// before we write out the items
				int[] reverseIds = ids;

				int[] reverseSeqs = seqs;

				// The reversed arrays are trimmed to count, dropping the unused tail.
				ids = new int[count];
				seqs = new int[count];
				for (int i = 0; i < count; i++) {
					ids[i] = reverseIds[count - i - 1];
					seqs[i] = reverseSeqs[count - i - 1];
				}

				// see if there is a previous or next
				previous = (count == this.maxRows) ? "y" : "n";
			} else {
				// see if there is a previous or next
				next = (count == this.maxRows) ? "y" : "n";
			}

			// the sequence numbers of the first and last rows read, 0 when none
			String firstSeq = new Integer(count > 0 ? seqs[0] : 0).toString();
			// Taken after any reversal, so prevSeq and nextSeq follow display order.
			String lastSeq = new Integer(count > 0 ? seqs[count - 1] : 0).toString();

			StringBuffer xmlbuf = new StringBuffer();
			xmlbuf.append("<alphalist previous=\"").append(previous).append("\" prevSeq=\"").append(firstSeq).append(
					"\" next=\"").append(next).append("\" nextSeq=\"").append(lastSeq).append("\">").append(EOL);

			// Reuses ps after the browse statement was closed; finally closes only this one.
			this.ps = conn.prepareStatement(SQL_GET_TITLE);

			for (int i = 0; i < count; i++) {
				this.ps.setInt(1, ids[i]);

				this.rs = this.ps.executeQuery();
				// An id with no title row is skipped without output.
				if (this.rs.next()) {
					xmlbuf.append("<xmltitle eu=\"").append(ids[i]).append("\" alphaKey=\"").append(
							this.rs.getString(2).substring(0, 1)).append("\">").append(this.rs.getString(1)).append(
							"</xmltitle>").append(EOL);
				}
			}

			xmlbuf.append("</alphalist>");
			_log.debug(xmlbuf.toString());
			writer.write(xmlbuf.toString());

		} catch (SQLException ex) {
			_log.debug("sql exception: " + ex.getMessage());
			// The cause is kept. finally still closes the result set, statement and connection.
			throw new IOException("sql exception: " + ex.getMessage(), ex);
		} finally {
			if (this.rs != null)
				try {

					this.rs.close();
				} catch (Exception e) {
					// ignore
				}
			if (this.ps != null)
				try {
					this.ps.close();
				} catch (Exception e) {
					// ignore
				}
			// Closed after every call, whether or not it succeeded.
			if (this.conn != null)
				try {
					this.conn.close();
				} catch (Exception e) {
					// ignore
				}
		}
		long stop = System.currentTimeMillis();

		_log.debug("time spent:" + (stop - start));
	}

}
