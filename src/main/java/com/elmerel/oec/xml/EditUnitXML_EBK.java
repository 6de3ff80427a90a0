/*
 * Wraps an edit unit's stored XML content in an article-content element. The opening tag carries a
 * type label chosen by article type, plus optional previous and next edit unit ids. The setters
 * must be called before write. write emits the opening tag, then the inherited output, then the
 * closing tag, in that order.
 */
package com.elmerel.oec.xml;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class EditUnitXML_EBK extends BaseOecXmlBean
{
    public static final String SQL_GET_CONTENT =
        "select xml_content from oecx_edit_unit" +
        " where edit_unit_id = ?";

    private int _eu;
    private int _articleType;
    private int _prevEu;
    private int _nextEu;

    public EditUnitXML_EBK()
    {
        super();
    }

    public void setEu(int value)
    {
        _eu = value;
    }

    public void setPrevious(int value)
    {
        _prevEu = value;
    }

    public void setNext(int value)
    {
        _nextEu = value;
    }

    public void setArticleType(int type)
    {
        _articleType = type;
    }

    /**
     * Builds the whole opening tag in a buffer and writes it in one call. A write failure is
     * logged and rethrown unchanged.
     */
    public void writeEBKInfo(Writer w) throws IOException
    {
        StringBuffer buff = new StringBuffer();
        String ebkinfo = null;

        // create an opening tag that contains ebk info, keyed by article type id
        switch(_articleType)
        {
            case 38:
                buff.append("<article-content type='BCE Article'");
                break;
            case 42:
                buff.append("<article-content type='BCE Did you know'");
                break;
            case 43:
                buff.append("<article-content type='BCE Sidebar'");
                break;
            case 44:
                buff.append("<article-content type='BCE Timeline'");
                break;
            default: break;
        }

        // append navigation Info
        // if both previous and next  are positive
        // then append the previous and next tags
        //
        if ((_prevEu>0) && (_nextEu>0))
        {
            buff.append(" previousEditUnitId='").append(_prevEu).append("'")
                .append(" nextEditUnitId='").append(_nextEu).append("'");
        }
        else
        // if only next is positive
        // then append the next tag only
        //
        if (_nextEu>0)
        {
            buff.append(" nextEditUnitId='").append(_nextEu).append("'");
        }
        else
        // if only previous is positive
        // then append the previous tag only
        //
        if (_prevEu>0)
        {
            buff.append(" previousEditUnitId='").append(_prevEu).append("'");
        }
        buff.append(">");

        ebkinfo = buff.toString();
        try
        {
            w.write(ebkinfo);
        }
        catch(IOException io)
        {
            _log.error("Unable to write xml",io);
            throw io;
        }
    } // writeEBKInfo


    /**
     * Binds the id from setEu into the content query.
     */
    protected PreparedStatement prepareStmt(Connection conn) throws SQLException
    {
        PreparedStatement result = conn.prepareStatement(SQL_GET_CONTENT);
        result.setInt(1, _eu);
        return result;
    }

    /**
     * The opening tag must come before the inherited content so that the closing tag balances it.
     */
    public void write(Writer writer) throws IOException
    {
        writeEBKInfo(writer);
        super.write(writer);
        writer.write("</article-content>");
    }
}
