package com.elmerel.oec.xml;

import com.elmerel.oec.OecConfigurator;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.log4j.Category;

/**
 * ArticleTitleXML retrieves the title of an article.
 *
 */
public class ArticleTitleXML {

    // static logging system for all instances
    private static final Category _log = Category.getInstance(ArticleTitleXML.class);

    /**
     * Both queries bind the article id as their only parameter. Only the first row of each result
     * is read.
     */
    public static final String SQL_GET_XML_CONTENT = "SELECT xml_content FROM oecx_edit_unit WHERE article_id = ?";
    public static final String SQL_GET_TITLE = "SELECT xml_title FROM oecx_article WHERE article_id = ?";

    /*
     * ======================================================================= The <code>articleId</code> instance
     * variable for the article to look up.
     * =====================================================================
     */
    private int articleId;

    /**
     * Set the ID of the article.
     *
     * @param newArticleId
     *            The article ID.
     */
    public void setArticleId(int newArticleId) {
        this.articleId = newArticleId;
    } // setArticleId

    /*
     * ======================================================================= Runs the query passed with the
     * article ID and returns the first column of the first row.
     *
     * @param query The SQL string @return The content as a String, or null
     *      ======================================================================
     */

    private String getDatabaseContent(String query) {
        // Each call opens and closes its own connection, so getTitle may open two.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String result = null;

        try {
            String dbUrl = OecConfigurator.getInstance().getOecDbURL();
            conn = DriverManager.getConnection(dbUrl);

            // prepare the the SQL identifier
            ps = conn.prepareStatement(query);

            ps.setInt(1, this.articleId);
            rs = ps.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();

            if (rs.next()) {
                int type = meta.getColumnType(1);
                // CLOB columns are read whole. JDBC positions start at 1, and the length is cast
                // to int.
                if (type == Types.CLOB) {
                    // retrieve the string from the database
                    Clob rec = rs.getClob(1);
                    result = rec.getSubString(1, (int) rec.length());
                } else {
                    result = rs.getString(1);
                }
            }

        } catch (SQLException ex) {
            // Errors are swallowed and null is returned, which makes getTitle fall back to the
            // xml_title query.
            _log.error("Unable to hit database for article ID " + this.articleId, ex);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Throwable e) {  /* swallow */
                }

            }
            if (ps != null) {
                try {
                    ps.close();
                } catch (Throwable e) {  /* swallow */
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Returns null when neither query yields a value.
     */
    public String getTitle() {

        String INVERTED_TITLE_TAG = "<uninvrtitl>";
        String INVERTED_TITLE_CLOSING_TAG = "</uninvrtitl>";
        String result = null;

        String content = this.getDatabaseContent(SQL_GET_XML_CONTENT);

        // Falls back to oecx_article.xml_title when there is no edit unit content or no
        // uninverted-title tag.
        if (content == null || content.indexOf(INVERTED_TITLE_TAG) == -1) {
            result = this.getDatabaseContent(SQL_GET_TITLE);
        } else {
            // Text between the first opening and first closing tag, with inner markup kept. For
            // example, "<uninvrtitl>Rome</uninvrtitl>" gives "Rome".
            int start = content.indexOf(INVERTED_TITLE_TAG) + INVERTED_TITLE_TAG.length();
            int stop = content.indexOf(INVERTED_TITLE_CLOSING_TAG);
            result = content.substring(start, stop);
        }

        return result;
    }
}
