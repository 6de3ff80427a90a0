/*
 * Stand-in for the Elmerel content factory framework's ContentFactory, which
 * is not available: hands out the content an identifier names.
 */
package com.elmerel.contentfactory;

public interface ContentFactory {

    ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException;
}
