/*
 * Serves a thumbnail by numeric id from the thumbnail_binary column of oecx_binary, using
 * binary_type only to pick the content type. getDbUrl supplies the JDBC URL;
 * MinimizedImageThumbServlet overrides it to run the same query against another database. Rows are
 * streamed through ImageServlet.writeBlob, SQL failures are rethrown as ServletException, and the
 * finally block closes the JDBC resources.
 */
package com.elmerel.oec.servlet.http;

import com.elmerel.oec.OecConfigurator;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class ThumbServlet extends HttpServlet {
    private static final Category _log =
	    Category.getInstance(ThumbServlet.class);

    public static final String SQL_GET_THUMBNAIL =
	    "select thumbnail_binary, binary_type, filename from oecx_binary where binary_id = ?";

    protected String getDbUrl() {
	OecConfigurator oecConf = OecConfigurator.getInstance();
	return oecConf.getOecThumbImageDbURL();
    }

    public void doGet(
	    HttpServletRequest req,
	    HttpServletResponse res)
	    throws ServletException, IOException {
	String value = req.getParameter("id");
	if (value == null)
	    return;
	// A non-numeric id throws NumberFormatException here, before any connection is opened.
	int id = Integer.parseInt(value);
	Connection conn = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	try {
	    if (_log.isDebugEnabled())
		_log.debug("doGet using " + getDbUrl());
	    // getDbUrl is called twice, once for the debug line and once here, so an override must
	    // give the same value both times.
	    conn = DriverManager.getConnection(getDbUrl());
	    ps = conn.prepareStatement(SQL_GET_THUMBNAIL);
	    ps.setInt(1, id);
	    rs = ps.executeQuery();
	    if (rs.next()) {
		// Every type except 2 is sent as image/gif. A NULL binary_type reads as 0 through getInt
		// and also falls to the default, so a found row always produces output.
		switch (rs.getInt(2)) {
		    case 1: // gif
			res.setContentType("image/gif");
			ImageServlet.writeBlob(res.getOutputStream(), rs.getBlob(1));
			break;
		    case 2: // jpeg
			res.setContentType("image/jpeg");
			ImageServlet.writeBlob(res.getOutputStream(), rs.getBlob(1));
			break;
		    default:
			res.setContentType("image/gif");
			ImageServlet.writeBlob(res.getOutputStream(), rs.getBlob(1));
			break;
		}
	    }
	} catch (SQLException ex) {
	    _log.error("Unable to get data", ex);
	    // Catch SQL exception errors
	    throw new ServletException(
		    MessageFormat.format(
			    "SQLException: {0} where id {1}.",
			    new String[] {
				    this.getClass().getName(),
				    String.valueOf(id) }));
	} finally {
	    // Closes the result set, statement and connection in that order, each in its own try so
	    // one failure does not skip the rest.
	    if (rs != null)
		try {
		    rs.close();
		} catch (Exception e) {
		}
	    if (ps != null)
		try {
		    ps.close();
		} catch (Exception e) {
		}
	    if (conn != null)
		try {
		    conn.close();
		} catch (Exception e) {
		}
	}
    }
}
