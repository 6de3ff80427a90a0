/*
 * Renders the XML content of one edit unit, selected by the id given to setEu. The output can
 * optionally pass through a Scrubber before it reaches the caller's writer.
 */
package com.elmerel.oec.html;

import com.elmerel.oec.util.Scrubber;
import com.elmerel.oec.xml.BaseOecXmlBean;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class EditUnitHTML extends BaseOecXmlBean {
  public static final String SQL_GET_CONTENT="select xml_content from oecx_edit_unit where edit_unit_id = ?";
  private Scrubber _scrubber;
  private int _eu;
  public void setScrubber( Scrubber scrub ) {
    _scrubber = scrub;
  }
  public void setEu(int value) {
    _eu = value;
  }
  /**
   * Binds the edit unit id as the single parameter of SQL_GET_CONTENT.
   */
  protected PreparedStatement prepareStmt(Connection conn) throws SQLException {
    PreparedStatement result = conn.prepareStatement(SQL_GET_CONTENT);
    result.setInt(1,_eu);
    return result;
  }
  public void write( Writer writer ) throws IOException {
    // A null writer returns before the base write runs, so nothing is produced.
    if ( writer == null ) return;
    if ( _scrubber == null ) { 
      super.write(writer);
    } else {
      // With a scrubber, the full output is buffered in memory so the scrubber can rewrite it as a
      // string before a single write to the target.
      StringWriter sw = new StringWriter();
      super.write(sw);
      try {
        _scrubber.setScrubBuffer(sw.toString());
        _scrubber.scrub();
        writer.write(_scrubber.getScrubBuffer());
      } catch ( IOException ex ) { 
        _log.error("failed to scrub html",ex );
        throw ex;
      }
    }
  }  

}
