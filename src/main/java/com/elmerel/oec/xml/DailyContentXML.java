package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** get article given month and day
*/
public class DailyContentXML extends BaseOecXmlBean 
{
    //SELECT: get article
    public static final String SQL_GET_CONTENT =
        "select xml_content from oecx_edit_unit e, oecx_daily_content_eu_lookups l where l.month = ? and l.day = ? and e.edit_unit_id = l.edit_unit_id";

    private int _month;
    private int _day;

    public DailyContentXML () {
        super();
    }

    /** Set the month
    * 
    * @param month the month
    */
    public void setMonth(int month) {
        _month = month;
    }

    /** Set the day
    * 
    * @param day the day
    */
    public void setDay(int day) {
        _day = day;
    }
    
    


    /**Prepare the 
    * <code>PreparedStatement</code> for call.
     */
    protected PreparedStatement prepareStmt(Connection conn) 
            throws SQLException {
        PreparedStatement 
        stmt = conn.prepareStatement(SQL_GET_CONTENT);
            stmt.setInt   (1, _month);

            stmt.setInt   (2, _day);

        return stmt;
    }
}
