/*
 * Identifies thumbnail image content by one asset id, set through the inherited setter and -1 when
 * omitted.
 */
package com.elmerel.oec.contentfactory.identifiers;

import com.elmerel.contentfactory.identifiers.BaseAssetContentIdentifier;

public class OecThumbImageAssetContentIdentifier extends BaseAssetContentIdentifier {

    public OecThumbImageAssetContentIdentifier() {
        this(-1);
    }

    public OecThumbImageAssetContentIdentifier(int id) {
        setAssetId(id);
    }
}
