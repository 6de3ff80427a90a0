/*
 * Supplies the two queries that read a section's stored XML for an edit unit, one matched by
 * tockey and the other by section sequence number 1.
 */
package com.elmerel.oec.xml;

public class SectionXML extends BaseEuTockeyXmlBean  {

  public static final String SQL_GET_CONTENT_1 = "SELECT "
    + "xml_content FROM oecx_section WHERE edit_unit_id = ? AND tockey = ?";

  /**
   * Binds only the edit unit id and takes the row whose section_seq_nbr is 1 instead of matching a
   * tockey.
   */
  public static final String SQL_GET_CONTENT_2 = "SELECT "
    + "xml_content FROM oecx_section WHERE edit_unit_id = ? AND "
    + "section_seq_nbr = 1";

  protected String getSqlUsingTockey() {
    return(SQL_GET_CONTENT_1);
  }

  protected String getSqlNotUsingTockey() {
    return(SQL_GET_CONTENT_2);
  }
}
