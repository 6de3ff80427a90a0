/*
 * Stand-in for the Elmerel content factory framework's BaseContentIdentifier,
 * which is not available.
 */
package com.elmerel.contentfactory.identifiers;

import com.elmerel.contentfactory.ContentIdentifier;

public abstract class BaseContentIdentifier implements ContentIdentifier {
}
