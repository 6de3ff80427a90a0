/*
 * Runs ArticlePathAuthorizationFilter over fake requests and counts how often it hands a request
 * on down the chain; a rejected request is redirected to /error and must not reach the chain.
 */
package com.elmerel.oec.filters;

import com.elmerel.oec.BaseOecDatabaseTest;
import com.elmerel.oec.HttpFakes;
import com.elmerel.servlet22filter.FilterChain;
import com.elmerel.servlet22filter.FilterConfig;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class ArticlePathAuthorizationFilterTest extends BaseOecDatabaseTest {

    /**
     * Number of requests the filter passed to the chain within the current test; each test's
     * assertion expects it to start at 0.
     */
    private int _passed;

    public ArticlePathAuthorizationFilterTest(String name) {
        super(name);
    }

    /**
     * Each call builds and initialises a new filter, so every request meets a freshly initialised
     * one; the recorded response is returned and any pass shows up in _passed.
     */
    private HttpFakes.Response filter(String uri, String... params) throws Exception {
        ArticlePathAuthorizationFilter filter = new ArticlePathAuthorizationFilter();
        filter.init(new FilterConfig() {
            public String getFilterName() {
                return "articlePath";
            }
        });
        HttpFakes.Response res = new HttpFakes.Response();
        filter.doFilter(HttpFakes.request(uri, params), res.proxy(), new FilterChain() {
            public void doFilter(ServletRequest req, ServletResponse res) {
                _passed++;
            }
        });
        return res;
    }

    public void testEditUnitOfAnotherProductIsRedirected() throws Exception {
        // Edit unit 1100 under eb, 1001 under ebi, and an eb path with no article segment are all
        // sent to /error.
        assertEquals("/error", filter("/OecWebapp/bcd/eb/article", "eu", "1100").redirect);
        assertEquals("/error", filter("/OecWebapp/bcd/ebi/article", "eu", "1001").redirect);
        assertEquals("/error", filter("/OecWebapp/bcd/eb", "eu", "1001").redirect);
        assertEquals(0, _passed);
    }

    public void testRightProductPassesOn() throws Exception {
        assertNull(filter("/OecWebapp/bcd/ebi/article", "eu", "1100").redirect);
        assertNull(filter("/OecWebapp/bcd/ebk/article", "eu", "1200").redirect);
        // A request with no eu parameter also passes, making three passes in all.
        assertNull(filter("/OecWebapp/bcd/eb/article").redirect);
        assertEquals(3, _passed);
    }
}
