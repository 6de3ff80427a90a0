/*
 * Reads an article's stored table-of-contents XML by binding the id held on the bean to the
 * query's single parameter.
 */
package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class TocXML extends BaseOecXmlBean {

  public static final String SQL_GET_CONTENT = "select xml_content from " +
    "oecx_toc where article_id = ?";

  protected PreparedStatement prepareStmt(Connection con) throws SQLException {
    PreparedStatement ps = con.prepareStatement(SQL_GET_CONTENT);
    // The id must be set before this runs, because it fills the only placeholder, article_id.
    ps.setInt(1, getId());
    return ps;
  }
}
