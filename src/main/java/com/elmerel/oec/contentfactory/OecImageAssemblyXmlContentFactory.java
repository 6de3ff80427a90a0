/*
 * Builds an XML content element for an image assembly by reading one row of oecx_xml_assembly over
 * JDBC and streaming it inside an assembly wrapper. accept limits the factory to
 * OecImageAssemblyContentIdentifier, and getContentElement applies the same check. For each call
 * it opens its own connection from the data source string, then chains string and character-stream
 * readers into an XmlWrapperReader that backs the returned XmlElement. The data source has to be
 * set before the first lookup.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.BaseContentFactory;
import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.contentfactory.elements.XmlElement;
import com.elmerel.oec.contentfactory.identifiers.OecImageAssemblyContentIdentifier;
import com.elmerel.oec.xml.XmlWrapperReader;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Category;

public class OecImageAssemblyXmlContentFactory 
  extends BaseContentFactory
  implements ContentFactory, ContentIdentifierFilter
{ 
  /* 
   * CONSTANTS
   */
  
  private static final String _SQL = 
     "SELECT xml_title, sort_title, xml_content " +
     "FROM oecx_xml_assembly " +
     "WHERE xml_assembly_id = ?";
  
  
  
  /*
   * MEMBERS
   */
  private String _dataSource = null;

  /* LOG */
  protected static Category _log = 
    Category.getInstance(OecImageAssemblyXmlContentFactory.class);

  /*
   * PUBLIC METHODS
   */
 
  public boolean accept(ContentIdentifier cid)
  {
    if (cid instanceof OecImageAssemblyContentIdentifier)
    {
      return true;
    }
    return false;
  }

  public ContentElement getContentElement(ContentIdentifier cid)
    throws ContentFactoryException
  {
    ContentElement result = null;
    // Identifiers of any other type fall through and yield null rather than an exception.
    if (accept(cid))
    {
      OecImageAssemblyContentIdentifier id =
        (OecImageAssemblyContentIdentifier) cid;
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rset = null;
      XmlWrapperReader reader = null;
      try
      {
        // getDataSource is used as a JDBC URL, and a fresh connection is opened and closed on
        // every lookup, so the URL must be set through setDataSource first.
        conn = DriverManager.getConnection(getDataSource());
        // The query takes one int parameter, the assembly id, and its columns are read by
        // position.
        stmt = conn.prepareStatement(_SQL);
        stmt.setInt(1, id.getAssemblyId());
        rset = stmt.executeQuery();
        // If several rows match, each pass overwrites result, so the last row wins; no rows leaves
        // result null.
        while (rset.next())
        {
          reader = new XmlWrapperReader("assembly"); 
          // The readers are consumed in list order. For title T and sort title S they produce
          // <assembly><asmtitle>T</asmtitle><asmsorttitle>S</asmsorttitle>, then the xml_content
          // text, then </assembly>. Title strings are inserted without escaping.
          reader.getReaderList().add(new StringReader("<assembly><asmtitle>"));
          // Columns 1, 2 and 3 must match the order of xml_title, sort_title and xml_content in
          // the SELECT.
          reader.getReaderList().add(new StringReader(rset.getString(1)));
          reader.getReaderList().add(new StringReader("</asmtitle><asmsorttitle>"));
          reader.getReaderList().add(new StringReader(rset.getString(2)));
          reader.getReaderList().add(new StringReader("</asmsorttitle>"));
          reader.getReaderList().add(rset.getCharacterStream(3));
          reader.getReaderList().add(new StringReader("</assembly>"));
          result = new XmlElement(cid, reader);
        }
      }
      catch (SQLException e)
      {
        throw new ContentFactoryException("Unable to create element", e);
      }
      catch (IOException e)
      {
        throw new ContentFactoryException("Unable to create element", e);
      } 
      finally
      {
        // Each close sits in its own try, so a null variable (as after a failed getConnection) or
        // a failing close does not skip the ones after it.
        try { reader.close(); } catch (Exception ex) { }
        try { rset.close(); } catch (Exception ex) { } 
        try { stmt.close(); } catch (Exception ex) { } 
        try { conn.close(); } catch (Exception ex) { } 
      }
    }
    return result;
  }
  
  public void setDataSource(String value)
  {
    if (_log.isDebugEnabled()) 
    {
      _log.debug("Setting data source to " + value);
    }
    _dataSource = value;
  }
  
  public String getDataSource()
  {
    return _dataSource;
  }
}
