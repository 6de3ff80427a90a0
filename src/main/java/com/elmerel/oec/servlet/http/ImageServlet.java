/*
 * Serves a stored binary by numeric id from the OEC image database, choosing the content type from
 * the binary_type column. GIF and JPEG rows are streamed from the stored blob. AVI rows are
 * fetched from an external location: the base URL from the init parameter plus the filename
 * column. The static writeBlob and writeToURL copy streams in 1024-byte chunks, and the thumbnail
 * servlets reuse writeBlob. SQL failures are logged and rethrown as ServletException.
 */
package com.elmerel.oec.servlet.http;

import com.elmerel.oec.OecConfigurator;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * <p>Image Servlet</p>
 * <p>A servlet to serve back an image blob from the database<br>
 */

public class ImageServlet extends HttpServlet {
    private static final Category _log = Category.getInstance( ImageServlet.class );


    public static final String SQL_GET_MEDIA =
            "select binary, binary_type, filename from oecx_binary where binary_id = ?";

    /**
     * Set once in init and read only by the AVI branch.
     */
    private String _baseURL = null;
    
	
	/**
	 * Initialize servlet.
	 * get the base url for the external media content
	 */
	public void init(ServletConfig config) throws ServletException {
		_baseURL = config.getInitParameter("com.elmerel.oec.media.baseURL");
		super.init(config);
	}

  public ImageServlet() {}

  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
	String value = req.getParameter("id");
	// A missing id returns with an empty response. A non-numeric id makes parseInt throw
	// NumberFormatException, which this method does not catch.
	if (value == null) return;

    int id = Integer.parseInt(value);
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

      try {
    	OecConfigurator config = OecConfigurator.getInstance();
    	String dbUrl = config.getOecImageDbURL();
        if (_log.isDebugEnabled())
			_log.debug("doGet using " + dbUrl);
        conn = DriverManager.getConnection(dbUrl);
        ps = conn.prepareStatement(SQL_GET_MEDIA);
        ps.setInt(1, id);
        rs = ps.executeQuery();
        if (rs.next()) {
           // Types 1 and 2 send the blob and 3 streams from the external URL. Any other value sets
           // no content type and writes nothing.
           switch(rs.getInt(2)) {
            case 1 : // gif
               res.setContentType("image/gif");
               writeBlob(res.getOutputStream(), rs.getBlob(1));
               break;
            case 2 : // jpeg
               res.setContentType("image/jpeg");
               writeBlob(res.getOutputStream(), rs.getBlob(1));
               break;
            case 3 : // avi, served from the external media location
               res.setContentType("video/x-msvideo");
               // The filename is appended with no separator, so _baseURL must already end with
               // whatever separator the location needs.
               URL url = new URL(_baseURL + rs.getString(3));
               writeToURL(res.getOutputStream(), url.openConnection().getInputStream());
           }
        } else {
        	_log.debug("none found");
        }
      } catch (SQLException ex) {
	  	_log.error("Unable to retrieve image", ex);
	  // Catch SQL exception errors
          throw new ServletException(
          MessageFormat.format("SQLException: {0} where id {1}.",
          new String[]{this.getClass().getName(),String.valueOf(id)}
          ));
	  } finally {
		  if ( rs != null )
		      try { rs.close(); } catch (Exception e) {}
		      if ( ps != null )
		          try { ps.close(); } catch (Exception e) {}
		      if ( conn != null )
		          try { conn.close(); } catch (Exception e) {}
	  }
  }

   /**
    * Copies the blob to os in 1024-byte chunks until read returns -1, then closes both streams.
    * The caller cannot write to os after this returns.
    */
   public static void writeBlob(OutputStream os, Blob blob) throws SQLException, IOException{
	    int len = 0;
		byte[] binary = new byte[1024];
		DataInputStream dis = new DataInputStream(blob.getBinaryStream());
		while (-1 != (len = dis.read(binary))) {
		os.write(binary, 0 , len);
		}
	    dis.close();
	    os.close();
   }
   
   /**
    * Copies is to os in 1024-byte chunks. os is closed only after a complete copy, while is is
    * closed even when reading or writing throws.
    */
   public static void writeToURL(OutputStream os, InputStream is) throws IOException{
	   byte[] data = new byte[1024];
	   int read = 0;
	   try {
		   while ((read=is.read(data)) != -1) {
			   os.write(data, 0, read);
		   }
		   os.close();
	   } finally {
		   is.close();
	   }
   }
}
