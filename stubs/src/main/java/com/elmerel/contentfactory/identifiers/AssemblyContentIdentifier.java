/*
 * Stand-in for the Elmerel content factory framework's identifier of an
 * assembly, which is not available.
 */
package com.elmerel.contentfactory.identifiers;

import com.elmerel.contentfactory.ContentIdentifier;

public interface AssemblyContentIdentifier extends ContentIdentifier {

    int getAssemblyId();
}
