/*
 * Stand-in for Elmerel's servlet 2.2 filter framework, which is not
 * available: the rest of the request's processing.
 */
package com.elmerel.servlet22filter;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface FilterChain {

    void doFilter(ServletRequest req, ServletResponse res) throws ServletException, IOException;
}
