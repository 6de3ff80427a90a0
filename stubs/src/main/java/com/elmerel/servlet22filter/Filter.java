/*
 * Stand-in for Elmerel's servlet 2.2 filter framework, which is not
 * available: a filter that FilterHost runs inside a servlet container.
 */
package com.elmerel.servlet22filter;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface Filter {

    void init(FilterConfig config) throws ServletException;

    void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
        throws ServletException, IOException;

    void destroy();
}
