/*
 * Identifies image asset content by one asset id, set through the inherited setter and -1 when
 * none is given.
 */
package com.elmerel.oec.contentfactory.identifiers;

import com.elmerel.contentfactory.identifiers.BaseAssetContentIdentifier;

public class OecImageAssetContentIdentifier extends BaseAssetContentIdentifier {

    public OecImageAssetContentIdentifier() {
        this(-1);
    }

    public OecImageAssetContentIdentifier(int id) {
        setAssetId(id);
    }
}
