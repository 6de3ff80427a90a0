/*
 * Stand-in for the Elmerel content factory framework's ContentIdentifierFilter,
 * which is not available: tells whether a factory serves an identifier.
 */
package com.elmerel.contentfactory;

public interface ContentIdentifierFilter {

    boolean accept(ContentIdentifier cid);
}
