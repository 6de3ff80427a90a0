/*
 * Identifies image assembly content by one assembly id, set through the inherited setter with -1
 * as the no-argument default.
 */
package com.elmerel.oec.contentfactory.identifiers;

import com.elmerel.contentfactory.identifiers.BaseAssemblyContentIdentifier;

public class OecImageAssemblyContentIdentifier extends BaseAssemblyContentIdentifier {

    public OecImageAssemblyContentIdentifier() {
        this(-1);
    }

    public OecImageAssemblyContentIdentifier(int id) {
        setAssemblyId(id);
    }
}
