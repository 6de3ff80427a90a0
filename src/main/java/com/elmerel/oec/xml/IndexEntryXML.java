/*
 * Supplies the query that selects one index entry's stored XML; the id is fixed at construction
 * and bound as the single parameter, and the caller owns the returned statement.
 */
package com.elmerel.oec.xml;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Returns the IndexEntry XML.
 */

public class IndexEntryXML extends BaseOecXmlBean
{
    private int _indexId = -1;

    public IndexEntryXML(int indexId)
    {
        setIndexId(indexId);
    }

    protected PreparedStatement prepareStmt(Connection conn)
        throws SQLException
    {
        PreparedStatement result = conn.prepareStatement(
            "SELECT xml_index_entry FROM oecx_index_entry WHERE idx_struct_id = ?");
        result.setInt(1,getIndexId());

        return result;
    }

    private void setIndexId(int indexId){_indexId = indexId;}
    private int getIndexId(){return _indexId;}


}
