/*
 * Identifies multimedia assembly content by one assembly id, set through the inherited setter,
 * with -1 as the default.
 */
package com.elmerel.oec.contentfactory.identifiers;

import com.elmerel.contentfactory.identifiers.BaseAssemblyContentIdentifier;

public class OecMultimediaAssemblyContentIdentifier extends BaseAssemblyContentIdentifier {

    public OecMultimediaAssemblyContentIdentifier() {
        this(-1);
    }

    public OecMultimediaAssemblyContentIdentifier(int id) {
        setAssemblyId(id);
    }
}
