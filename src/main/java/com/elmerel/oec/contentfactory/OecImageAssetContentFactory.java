/*
 * Serves images stored as BLOBs in oecx_binary, optionally shrunk and re-encoded as JPEG. accept
 * admits OecImageAssetContentIdentifier, or a URLIdentifier whose path equals the configured
 * accept path. getContentElement turns an asset id or the URL's id parameter into a binary id and
 * delegates to the four-argument getContentElement. Its SQL string and logger parameters let
 * subclasses read another column and log under their own category. getBinaryId maps an assembly id
 * to a binary id for subclasses that start from assemblies. Data source, accept path and scale are
 * plain properties that must be set before use.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.contentfactory.elements.BinaryElement;
import com.elmerel.contentfactory.identifiers.AssetContentIdentifier;
import com.elmerel.contentfactory.identifiers.URLIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecImageAssetContentIdentifier;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;

import org.apache.log4j.Category;

public class OecImageAssetContentFactory
  implements ContentFactory, ContentIdentifierFilter
{ 
  /*
   * MEMBERS
   */
  private String _acceptPath;
  /**
   * JDBC URL; every query opens and closes its own connection through DriverManager.
   */
  private String _dataSource;
  /**
   * Largest allowed width or height in pixels; zero, the default, or a negative value turns
   * scaling off.
   */
  private int _scale;

  /* LOG */
  protected Category _log = 
    Category.getInstance(OecImageAssetContentFactory.class);

  /*
   * PUBLIC METHODS
   */
 
  public boolean accept(ContentIdentifier cid)
  {
    if (cid instanceof OecImageAssetContentIdentifier)
    {
      return true;
    }
    else if (cid instanceof URLIdentifier)
    {
      String path = ((URLIdentifier) cid).getPath();
      // equals is called on the accept path, so that path has to be set before any URLIdentifier
      // is tested.
      return getAcceptPath().equals(path);
    }
    else
    {
      return false;
    }
  }

  public ContentElement getContentElement(ContentIdentifier cid)
    throws ContentFactoryException
  {
    if (_log.isDebugEnabled())
    {
      _log.debug("getContentElement(" + cid + ")");
    }

    if (cid instanceof AssetContentIdentifier)
    {
      int binaryId = 
        ((AssetContentIdentifier) cid).getAssetId();
      return getContentElement(cid, binaryId);
    }
    else if (cid instanceof URLIdentifier)
    {
      // A URL without an id parameter gives -1, which is passed on to the query as is.
      int binaryId =
        ((URLIdentifier) cid).getIntParameter("id", -1);
      return getContentElement(cid, binaryId);
    }
    else
    {
      throw new ContentFactoryException(
        "Expected AssetContentIdentifier or URLIdentifier, found " +cid);
    }
  }
  
  public ContentElement getContentElement(ContentIdentifier cid, int binaryId)
    throws ContentFactoryException
  {
    // Column 1 here is the full-size binary; the column order must match the reads in the
    // four-argument method.
    return getContentElement(cid, binaryId,
      "select binary, binary_type, filename from oecx_binary where binary_id = ?",
      _log);
  }
  
  /**
   * The SQL must take one int parameter and return the image BLOB in column 1 and an int type code
   * in column 2. Only the first row is used, and no row yields null after a warning.
   */
  protected ContentElement getContentElement(ContentIdentifier cid,
    int id, String sql, Category log)
    throws ContentFactoryException
  {
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      conn = DriverManager.getConnection(getDataSource());
      ps = conn.prepareStatement(sql);
      ps.setInt(1, id);
      rs = ps.executeQuery();
      if (rs.next())
      {
        BinaryElement elem = null;
        InputStream in = new BufferedInputStream(rs.getBlob(1).getBinaryStream());
        elem = new BinaryElement(cid, in);

        // Scaling reads the whole BLOB into memory here, while the result set and connection are
        // still open, then replaces the element with the re-encoded bytes.
        if (getScale() > 0)
        {
          byte[] bytes = elem.getAsByteArray();
          bytes = scaleAsset(bytes, getScale(), log);
          elem = new BinaryElement(cid, bytes);
        }

        String mime = null;
        // Type code 1 maps to image/gif when the bytes are unchanged; every other code is labelled
        // image/jpeg.
        switch (rs.getInt(2))
        {
          // scaled images are re-encoded as JPEG
          case 1: mime = (getScale() > 0) ? "image/jpeg" : "image/gif"; break;
          default: mime = "image/jpeg"; break;
        }
        elem.setMimeType(mime);
        return elem;
      }
      else
      {
        log.warn("getContentElement(" + cid + ", " + id + ") none found");
        return null;
      }
    }
    catch (IOException ex)
    {
      log.error("getContentElement(" + cid + ", " + id + ") io exception");
      throw new ContentFactoryException("io exception for id " + id, ex);
    }
    catch (SQLException ex)
    {
      log.error("getContentElement(" + cid + ", " + id + ") sql exception");
      throw new ContentFactoryException("sql exception for id " + id, ex);
    }
    finally
    {
      // Closed in reverse order of opening, each guarded so a failing close does not stop the
      // rest.
      if (rs != null)
      {
        try { rs.close(); } catch (Exception e) { }
      }
      if (ps != null)
      {
        try { ps.close(); } catch (Exception e) { }
      }
      if (conn != null)
      {
        try { conn.close(); } catch (Exception e) { }
      }
    }
  }

  /**
   * Find the binary_id of the given assembly.
   */
  protected int getBinaryId(int assemblyId, Category log)
    throws ContentFactoryException
  {
    Connection conn = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      conn = DriverManager.getConnection(getDataSource());
      ps = conn.prepareStatement(
        "select BINARY_ID from OECX_XML_ASSEMBLY_DEF where XML_ASSEMBLY_ID = ?");
      ps.setInt(1, assemblyId);
      rs = ps.executeQuery();
      // Both a missing row and a NULL BINARY_ID throw ContentFactoryException; it is not an
      // SQLException, so the catch below lets it pass through.
      if (rs.next())
      {
        int binaryId = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull is what tells an absent binary from id 0.
        if (rs.wasNull())
        {
          log.warn("getBinaryId(" + assemblyId + ") none found");
          throw new ContentFactoryException("getBinaryId(" + assemblyId + ") none found");
        }
        return binaryId;
      }
      else
      {
        log.warn("getBinaryId(" + assemblyId + ") none found");
        throw new ContentFactoryException("getBinaryId(" + assemblyId + ") none found");
      }
    }
    catch (SQLException ex)
    {
      log.error("getBinaryId(" + assemblyId + ") sql exception", ex);
      throw new ContentFactoryException("getBinaryId(" + assemblyId + ") sql exception", ex);
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); } catch (Exception e) { }
      }
      if (ps != null)
      {
        try { ps.close(); } catch (Exception e) { }
      }
      if (conn != null)
      {
        try { conn.close(); } catch (Exception e) { }
      }
    }
  }

  /**
   * Fits the image inside a maxDim square, keeping its aspect ratio and never enlarging it, and
   * returns JPEG bytes; on any exception it logs and returns the input bytes unchanged.
   */
  public static byte[] scaleAsset(byte[] bytes, int maxDim, Category log)
  {
    Image image = new ImageIcon(bytes).getImage();

    try 
    {
      // Calculate the scale to use
      double scale = (double)maxDim/(double)image.getHeight(null);
      // The longer side decides the scale. With maxDim 100 and a 400x200 image, 100/200 = 0.5,
      // then width wins and scale = 100/400 = 0.25, giving 100x50. A 50x30 image gives 100/50 =
      // 2.0, capped to 1.0, so it stays 50x30.
      if (image.getWidth(null) > image.getHeight(null))
      {
        scale = (double)maxDim/(double)image.getWidth(null);
      }
      // smaller images are not enlarged
      scale = Math.min(scale, 1.0d);

      // Get the new dimensions
      int scaledW = (int)(scale*image.getWidth(null));
      int scaledH = (int)(scale*image.getHeight(null));

      // Create the buffer to hold the scaled image
      BufferedImage result = 
        new BufferedImage(scaledW, scaledH, BufferedImage.TYPE_INT_RGB);
    
      // Create and initialize the transformer
      AffineTransform tx = new AffineTransform();
      // At scale 1.0 the identity transform is kept, so the image is only redrawn and re-encoded.
      if (scale < 1.0d) 
      {
        tx.scale(scale, scale);
      }
    
      // Create the graphics context
      Graphics2D g2d = result.createGraphics();
    
      // Render the image
      g2d.drawImage(image, tx, null);
    
      // Clean up
      g2d.dispose();
    
      // Write JPEG to ByteArrayOutputStream
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(baos);
      encoder.encode(result);
      baos.flush();
      // The input array is replaced only after encoding succeeds, which is what lets the catch
      // fall back to the original bytes.
      bytes = baos.toByteArray();
      baos.close();    
    } 
    catch (Exception ex) 
    {
      log.error("scaleAsset exception", ex);
    }

    return bytes;   
  }

  public void setAcceptPath(String value)
  {
    _acceptPath = value;
  }
  
  public String getAcceptPath()
  {
    return _acceptPath;
  }
  
  public void setDataSource(String value)
  {
    _dataSource = value;
  }
  
  public String getDataSource()
  {
    return _dataSource;
  }

  public void setScale(int value)
  {
    _scale = value;
  }

  public int getScale()
  {
    return _scale;
  }
}
