/*
 * Stand-in for the Elmerel content factory framework's BaseContentFactory,
 * which is not available: the base of the configurable factories.
 */
package com.elmerel.contentfactory;

public abstract class BaseContentFactory implements ContentFactory, ContentIdentifierFilter {
}
