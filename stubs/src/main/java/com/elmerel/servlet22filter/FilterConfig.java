/*
 * Stand-in for Elmerel's servlet 2.2 filter framework, which is not
 * available: what a filter is told of itself.
 */
package com.elmerel.servlet22filter;

public interface FilterConfig {

    String getFilterName();
}
