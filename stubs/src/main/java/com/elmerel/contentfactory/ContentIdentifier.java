/*
 * Stand-in for the Elmerel content factory framework's ContentIdentifier,
 * which is not available: names a piece of content.
 */
package com.elmerel.contentfactory;

public interface ContentIdentifier {
}
