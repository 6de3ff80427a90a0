/*
 * Holds the edit unit id set by setEu and builds the query that reads the stored xml_first_para of
 * that edit unit. All writing is inherited from BaseOecXmlBean.
 */
package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class FirstParaXML extends BaseOecXmlBean
{
    public static final String SQL_GET_FIRST_PARA =
        "select xml_first_para from oecx_edit_unit" +
        " where edit_unit_id = ?";

    private int _eu;

    public FirstParaXML()
    {
        super();
    }

    public void setEu(int value)
    {
        _eu = value;
    }

    protected PreparedStatement prepareStmt(Connection conn) throws SQLException
    {
        PreparedStatement result = conn.prepareStatement(SQL_GET_FIRST_PARA);
        result.setInt(1, _eu);
        return result;
    }
}
