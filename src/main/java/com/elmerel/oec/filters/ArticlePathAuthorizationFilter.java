/*
 * Servlet filter that checks requests carrying an "eu" parameter: the request URI must contain the
 * path of an article type whose id list includes the edit unit's article type, read from the
 * database. A match passes the request down the chain, and a mismatch logs an error and redirects
 * to /error. Requests without "eu" pass unchecked. init fills the two static lookup maps; until it
 * runs both maps are empty, so every request with "eu" is redirected.
 */
package com.elmerel.oec.filters;

import com.elmerel.oec.OecConfigurator;
import com.elmerel.servlet22filter.Filter;
import com.elmerel.servlet22filter.FilterChain;
import com.elmerel.servlet22filter.FilterConfig;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * The path and id tables are static, so every instance of this filter shares them.
 */
public class ArticlePathAuthorizationFilter implements Filter {

    /**
     * Service method for filter.
     *
     * @param req   javax.servlet.ServletRequest : request
     * @param res   javax.servlet.ServletResponse : response
     * @param chain com.elmerel.servlet22filter.FilterChain : FilterChain reference
     */
    public void doFilter(ServletRequest req,
                         ServletResponse res,
                         FilterChain chain)
            throws ServletException, IOException {
        // The casts assume HTTP requests; any other request type throws ClassCastException here.
        HttpServletRequest hreq = (HttpServletRequest) req;
        HttpServletResponse hres = (HttpServletResponse) res;

        if (hreq.getParameter("eu") != null)  {
            String path = hreq.getRequestURI();

            // For example, a URI containing "/ebi/" with an eu whose article type is 31 passes,
            // while the same eu under "/eb/" is redirected.
            if ( checkArticlePath(hreq.getParameter("eu"), path) ) {
                chain.doFilter(req, res);
            } else {
                _log.error("Incorrect path requested for edit unit id article type");
                // The chain is not called on this branch, so nothing downstream sees the request.
                hres.sendRedirect("/error");
            }
        } else {
            chain.doFilter(req, res);
        }


        // Runs after either branch, including after a redirect.
        if (_log.isDebugEnabled()) {
            _log.debug("ArticlePathAuthorizationFilter \"" + _config.getFilterName() + "\" done.");
        }
    }

    protected boolean checkArticlePath(String editUnitId, String path ) {
        if ( _log.isDebugEnabled() ) {
            _log.debug("checking path:" + path + " for euid:" + editUnitId +"");
        }

        // Null means the URI contains none of the configured path fragments.
        String requestedArticleType = getRequestedArticleType(path);
        if ( _log.isDebugEnabled() ) {
            _log.debug("requested articleType:" + requestedArticleType);
        }
        // none of the article paths: no article type to check against
        if (requestedArticleType == null) {
            return false;
        }
        int articleTypeId;
        try {
            // A non-numeric eu such as "abc" fails here and is rejected. A lookup that finds no
            // row or hits an SQLException yields -1, which no list contains, so that is rejected
            // as well.
            articleTypeId = getArticleTypeId(Integer.parseInt(editUnitId));
        } catch (NumberFormatException ex) {
            return false;
        }
        if ( _log.isDebugEnabled() ) {
            _log.debug("articleTypeId for eu:" + articleTypeId);
        }

        // Every path key has a matching id key from init, so get returns a list. contains compares
        // by Integer.equals, so a fresh Integer with the same value matches.
        if ( ((List) ARTICLE_TYPE_IDS.get(requestedArticleType)).contains(new Integer(articleTypeId)) ) {
            return true;
        } else {
            return false;
        }
    }

    private String getRequestedArticleType(String path) {
        if ( _log.isDebugEnabled() ) {
            _log.debug("getting requested article type for path:" + path);
        }

        // HashMap order is unspecified, and the first entry whose value is a substring of the path
        // wins. Because of the trailing slash, "/eb/" does not occur inside "/ebi/".
        for (Iterator iter = ARTICLE_TYPE_PATHS.entrySet().iterator();
             iter.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iter.next();

            String articleType = (String) entry.getValue();

            if (path.indexOf(articleType) != -1 ) {
                if ( _log.isDebugEnabled() ) {
                    _log.debug("returning: " + entry.getKey());
                }
                return (String) entry.getKey();
            }
        }

        // if no path matches, return null
        return null;
    }

    /**
     * A new connection is opened on each call, and the first column of the first row is returned.
     * The method gives -1 when there is no row or an SQLException occurs.
     */
    private int getArticleTypeId(int editUnitId) {
        Connection conn = null;
        ResultSet rset = null;
        PreparedStatement prepStmt = null;

        try {

            conn = DriverManager.getConnection(getOecDbURL());

            prepStmt = conn.prepareStatement(ARTICLE_TYPE_ID_SQL);
            prepStmt.setInt(1, editUnitId);

            rset = prepStmt.executeQuery();
            if (rset.next()) {
                // The finally block still closes the resources after this return.
                return rset.getInt(1);
            }

        } catch (SQLException sqle) {
            _log.error("SQLException caught while obtaining article_type_id", sqle);
        } finally {
            // Each close has its own try, so one failure does not skip the rest. Variables still
            // null after an early failure throw NullPointerException there, which the empty catch
            // absorbs.
            try {
                rset.close();
            } catch (Exception e) {
            }
            try {
                prepStmt.close();
            } catch (Exception e) {
            }
            try {
                conn.close();
            } catch (Exception e) {
            }
        }

        return -1;
    }

    private String getOecDbURL() {
        String dbUrl = OecConfigurator.getInstance().getOecDbURL();
        return dbUrl;
    }

    /**
     * Each call puts the same keys again, replacing the previous lists and paths in the shared
     * maps.
     */
    public void init(FilterConfig config) throws ServletException {
        _config = config;
        ARTICLE_TYPE_IDS.put("eb", Arrays.asList(EB_ARTICLE_TYPES));
        ARTICLE_TYPE_IDS.put("ebc", Arrays.asList(EBC_ARTICLE_TYPES)     );
        ARTICLE_TYPE_IDS.put("ebi", Arrays.asList(EBI_ARTICLE_TYPES) );
        ARTICLE_TYPE_IDS.put("ebk", Arrays.asList(EBK_ARTICLE_TYPES)  );

        ARTICLE_TYPE_PATHS.put("eb", EB_ARTICLE_PATH);
        ARTICLE_TYPE_PATHS.put("ebi", EBI_ARTICLE_PATH);
        ARTICLE_TYPE_PATHS.put("ebc", EBC_ARTICLE_PATH);
        ARTICLE_TYPE_PATHS.put("ebk", EBK_ARTICLE_PATH);
    }

    public void destroy() {
    }

    /**
     * Article type ids accepted under the "eb" path key.
     */
    private final static Integer[] EB_ARTICLE_TYPES = {
       new Integer(1),
       new Integer(2),
       new Integer(3),
       new Integer(4),
       new Integer(5),
       new Integer(6),
       new Integer(8),
       new Integer(9),
       new Integer(12),

       new Integer(13),

       new Integer(16),
       new Integer(17),

       new Integer(18),

       new Integer(20),
       new Integer(21),

       new Integer(22),
       new Integer(23),

       new Integer(24),

       new Integer(25),

       new Integer(26),
       new Integer(27),

       new Integer(33),
       new Integer(34),
       new Integer(35),

       new Integer(36),
       new Integer(39),
       new Integer(40),
       new Integer(48),
       new Integer(49),
       new Integer(52),
       new Integer(53),
    };

    /**
     * The "ebi", "ebk" and "ebc" keys each accept a single article type id.
     */
    private final static Integer[] EBI_ARTICLE_TYPES = {
       new Integer(31)
    };

    private final static Integer[] EBK_ARTICLE_TYPES = {
       new Integer(38)
    };

    private final static Integer[] EBC_ARTICLE_TYPES = {
       new Integer(45)
    };

    /**
     * Maps each path key to a List of Integer article type ids.
     */
    private final static Map ARTICLE_TYPE_IDS = new HashMap();

    /**
     * Joins article to edit unit on article_id and binds the edit unit id as the only parameter.
     */
    private static final String ARTICLE_TYPE_ID_SQL =
            "SELECT a.article_type_id " +
            "FROM oecx_article a, oecx_edit_unit b " +
            "WHERE a.article_id = b.article_id AND b.edit_unit_id = ?";

    /**
     * Used only for the filter name in the debug message.
     */
    private FilterConfig _config;
    private static Category _log =
            Category.getInstance(ArticlePathAuthorizationFilter.class);

    private static final String EB_ARTICLE_PATH = "/eb/";
    private static final String EBI_ARTICLE_PATH = "/ebi/";
    private static final String EBC_ARTICLE_PATH = "/ebc/";
    private static final String EBK_ARTICLE_PATH = "/ebk/";


    /**
     * Maps each key to the URI fragment that selects it.
     */
    private final static Map ARTICLE_TYPE_PATHS = new HashMap();
}
