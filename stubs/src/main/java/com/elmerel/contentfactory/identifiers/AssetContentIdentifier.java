/*
 * Stand-in for the Elmerel content factory framework's identifier of an
 * asset, which is not available.
 */
package com.elmerel.contentfactory.identifiers;

import com.elmerel.contentfactory.ContentIdentifier;

public interface AssetContentIdentifier extends ContentIdentifier {

    int getAssetId();
}
