/*
 * Identifies mini image content by an assembly id, which is stored through the inherited assembly
 * setter and is -1 by default.
 */
package com.elmerel.oec.contentfactory.identifiers;

import com.elmerel.contentfactory.identifiers.BaseAssemblyContentIdentifier;

public class OecMiniImageAssetContentIdentifier extends BaseAssemblyContentIdentifier {

    public OecMiniImageAssetContentIdentifier() {
        this(-1);
    }

    public OecMiniImageAssetContentIdentifier(int id) {
        setAssemblyId(id);
    }
}
