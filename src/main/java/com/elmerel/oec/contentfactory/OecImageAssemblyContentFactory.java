/*
 * Reads stored image-assembly HTML from a JDBC database. accept claims
 * OecImageAssemblyContentIdentifier instances, and URLIdentifier requests whose path equals the
 * configured accept path. getContentElement gets an assembly id, either from an
 * AssemblyContentIdentifier or from a URL's id parameter, and passes it to the two-argument
 * overload. That overload runs one query and wraps the HTML_CONTENT clob in an HtmlElement.
 * setAcceptPath and setDataSource must be called before use.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.contentfactory.elements.HtmlElement;
import com.elmerel.contentfactory.identifiers.AssemblyContentIdentifier;
import com.elmerel.contentfactory.identifiers.URLIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecImageAssemblyContentIdentifier;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Category;

/**
 * Retrieves image assembly html documents from the database.
 */
public class OecImageAssemblyContentFactory implements ContentFactory, ContentIdentifierFilter {
	protected static Category _log = Category.getInstance(OecImageAssemblyContentFactory.class);

	/**
	 * Exact path that accept matches with equals, so case and trailing characters must match too.
	 */
	private String _acceptPath;
	/**
	 * Passed to DriverManager.getConnection, so it must be a JDBC URL.
	 */
	private String _dataSource;

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentIdentifierFilter#accept(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public boolean accept(ContentIdentifier cid) {
		if( cid instanceof OecImageAssemblyContentIdentifier ) {
			return true;
		} else if( cid instanceof URLIdentifier ) {
			String path = ((URLIdentifier) cid).getPath();
			return getAcceptPath().equals(path);
		}
		
		return false;
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentFactory#getContentElement(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException {
		if( _log.isDebugEnabled() ) {
			_log.debug("getContentElement(" + cid + ")");
		}

		// The branch tests AssemblyContentIdentifier, not the type that accept checks; an
		// identifier that is neither this type nor a URLIdentifier is rejected with
		// ContentFactoryException.
		if( cid instanceof AssemblyContentIdentifier ) {
			return getContentElement( cid, ((AssemblyContentIdentifier) cid).getAssemblyId() );
		} else if( cid instanceof URLIdentifier ) {
			// For a URL with id=17 the query uses 17; -1 is the fallback value given to
			// getIntParameter and goes into the query unchecked.
			int assemblyid = ((URLIdentifier) cid).getIntParameter("id", -1);
			return getContentElement( cid, assemblyid );
		} else {
			throw new ContentFactoryException("Expected AssemblyContentIdentifier or URLIdentifier, found " + cid);
		}
	}

	/**
	 * Reads the stored HTML of the given assembly from the data source.
	 */
	public ContentElement getContentElement(ContentIdentifier cid, int assemblyId)
		throws ContentFactoryException {

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conn = DriverManager.getConnection(getDataSource());
			ps = conn.prepareStatement( "select HTML_CONTENT from OECX_XML_ASSEMBLY where XML_ASSEMBLY_ID = ?" );
			ps.setInt(1, assemblyId);
			rs = ps.executeQuery();

			// Returns null, not an exception, both when no row matches and when the row's clob is
			// null.
			if( !rs.next() || rs.getClob(1) == null ) {
				return null;
			}

			// Building the HtmlElement from the clob's reader happens as part of the return,
			// before the finally block closes the result set and the connection.
			return new HtmlElement(cid, rs.getClob(1).getCharacterStream());

		} catch( IOException ex ) {
			throw new ContentFactoryException("io exception retrieving " + cid, ex);
		} catch( SQLException ex ) {
			throw new ContentFactoryException("sql exception retrieving " + cid, ex);
		} finally {
			// Resources close in reverse order of opening, and each close swallows its own
			// exception so the later ones still run.
			if( rs != null ) {
				try {
					rs.close();
				} catch (Exception e) {
				}
			}

			if( ps != null ) {
				try {
					ps.close();
				} catch (Exception e) {
				}
			}

			if( conn != null ) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * @param value the accept path to set
	 */
	public void setAcceptPath(String value) {
		this._acceptPath = value;
	}

	/**
	 * @return the _acceptPath
	 */
	public String getAcceptPath() {
		return _acceptPath;
	}

	/**
	 * @param value the data source to set
	 */
	public void setDataSource(String value) {
		this._dataSource = value;
	}

	/**
	 * @return the _dataSource
	 */
	public String getDataSource() {
		return _dataSource;
	}

}
