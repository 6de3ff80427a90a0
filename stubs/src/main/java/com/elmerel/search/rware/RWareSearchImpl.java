/*
 * Stand-in for the RetrievalWare query server, which cannot be had: instead
 * of asking the server that the settings name, it searches the database that
 * architecture.properties names (com.elmerel.search.stub.dbURL). An article
 * is found when its title, or the text of one of its edit units, holds every
 * term, case-insensitively; a Fielded query on "title" looks at titles only.
 * Fuzzy spelling is not done.
 */
package com.elmerel.search.rware;

import com.elmerel.arch.ArchitectureProperties;
import com.elmerel.search.content.ArticleResultSet;
import com.eb.search.mid.ContentType;
import com.eb.search.mid.Fielded;
import com.eb.search.mid.QueryTreeNode;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Category;

public class RWareSearchImpl implements RWareSearch {

    public static final String DB_URL_PROP = "com.elmerel.search.stub.dbURL";

    private static final String SQL_ARTICLES =
        "select a.article_id, a.article_type_id, a.xml_title, e.xml_content"
        + " from oecx_article a, oecx_edit_unit e where a.article_id = e.article_id"
        + " order by a.article_id";

    private static final Category _log = Category.getInstance(RWareSearchImpl.class);

    public Hashtable getDocsForQueryTreeWithFuzzySpelling(RWareSearchImplProperties props,
        QueryTreeNode query, int offset, boolean fuzzySpelling) {
        boolean titleOnly = query instanceof Fielded && "title".equals(((Fielded) query).getField());
        List terms = (query == null || query.getTerms() == null) ? new ArrayList() : query.getTerms();
        Hashtable results = new Hashtable();
        for (int i = 0; i < props.getContentTypes().size(); i++) {
            ContentType type = (ContentType) props.getContentTypes().get(i);
            List ids = search(type, terms, titleOnly);
            int from = Math.min(offset, ids.size());
            int to = Math.min(from + props.getMaxResults(), ids.size());
            results.put(type, new ArticleResultSet(new ArrayList(ids.subList(from, to))));
        }
        return results;
    }

    private List search(ContentType type, List terms, boolean titleOnly) {
        List ids = new ArrayList();
        if (terms.isEmpty()) {
            return ids;
        }
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = DriverManager.getConnection(ArchitectureProperties.getProperty(DB_URL_PROP));
            ps = conn.prepareStatement(SQL_ARTICLES);
            rs = ps.executeQuery();
            while (rs.next()) {
                Integer id = Integer.valueOf(rs.getInt(1));
                if (!type.covers(rs.getInt(2)) || ids.contains(id)) {
                    continue;
                }
                String text = rs.getString(3) + (titleOnly ? "" : " " + rs.getString(4));
                if (holdsAll(text.toLowerCase(), terms)) {
                    ids.add(id);
                }
            }
        } catch (SQLException ex) {
            _log.error("search failed", ex);
        } finally {
            if (rs != null) try { rs.close(); } catch (Exception e) { }
            if (ps != null) try { ps.close(); } catch (Exception e) { }
            if (conn != null) try { conn.close(); } catch (Exception e) { }
        }
        return ids;
    }

    private static boolean holdsAll(String text, List terms) {
        for (int i = 0; i < terms.size(); i++) {
            if (text.indexOf((String) terms.get(i)) == -1) {
                return false;
            }
        }
        return true;
    }
}
