/*
 * Stand-in for the host part of Elmerel's servlet 2.2 filter framework,
 * which is not available: a container filter that creates the servlet22filter
 * filter named by its init-param "filter-class" and runs it.
 */
package com.elmerel.servlet22filter;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class FilterHost implements javax.servlet.Filter {

    private Filter _filter;

    public void init(final javax.servlet.FilterConfig config) throws ServletException {
        try {
            _filter = (Filter) Class.forName(config.getInitParameter("filter-class")).newInstance();
        } catch (Exception ex) {
            throw new ServletException("unable to create " + config.getInitParameter("filter-class"), ex);
        }
        _filter.init(new FilterConfig() {
            public String getFilterName() {
                return config.getFilterName();
            }
        });
    }

    public void doFilter(ServletRequest req, ServletResponse res, final javax.servlet.FilterChain chain)
        throws IOException, ServletException {
        _filter.doFilter(req, res, new FilterChain() {
            public void doFilter(ServletRequest req, ServletResponse res) throws ServletException, IOException {
                chain.doFilter(req, res);
            }
        });
    }

    public void destroy() {
        _filter.destroy();
    }
}
