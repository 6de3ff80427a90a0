/*
 * Fetches the thumbnail caption of one XML assembly row: prepareStmt binds the bean id into a
 * one-parameter select, and getCaption returns whatever the inherited retrieveText produces from
 * that statement.
 */
package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** get the thumbnail caption
* 
*/
public class CaptionXML extends BaseOecTextBean {

    public static final String SQL_GET_CAPTION =
        "select thumbnail_caption from oecx_xml_assembly where xml_assembly_id = ?";


    protected PreparedStatement prepareStmt(Connection conn)
            throws SQLException {
        PreparedStatement stmt = conn.prepareStatement(SQL_GET_CAPTION);
        stmt.setInt(1, getId());
        return stmt;
    }

    public String getCaption() {
        return retrieveText();
    }

}
