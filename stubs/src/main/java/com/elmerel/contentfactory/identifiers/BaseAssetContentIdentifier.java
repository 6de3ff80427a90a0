/*
 * Stand-in for the Elmerel content factory framework's base asset
 * identifier, which is not available.
 */
package com.elmerel.contentfactory.identifiers;

public abstract class BaseAssetContentIdentifier extends BaseContentIdentifier
    implements AssetContentIdentifier {

    private int _assetId = -1;

    public void setAssetId(int value) {
        _assetId = value;
    }

    public int getAssetId() {
        return _assetId;
    }
}
