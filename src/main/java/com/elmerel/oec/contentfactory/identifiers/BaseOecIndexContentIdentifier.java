/*
 * Abstract identifier for content keyed by one index id. Subclasses define equals, while hashCode
 * combines the class name with that id.
 */
package com.elmerel.oec.contentfactory.identifiers;

import com.elmerel.contentfactory.identifiers.BaseContentIdentifier;

public abstract class BaseOecIndexContentIdentifier extends BaseContentIdentifier {
    /**
     * Protected, so subclasses may read or write it directly; it stays -1 when the no-argument
     * constructor is used.
     */
    protected int _idxId = -1;

    public BaseOecIndexContentIdentifier() {
    }

    public BaseOecIndexContentIdentifier(int indexId) {
        setIndexId(indexId);
    }

    abstract public boolean equals(Object obj);

    public int getIndexId() {
        return _idxId;
    }

    public void setIndexId(int idxId) {
        _idxId = idxId;
    }

    @Override
    public int hashCode() {
        // The XOR of class name hash and index id is the same scheme the other single-id
        // identifiers use.
        int result = getClass().getName().hashCode();
        result ^= getIndexId();
        return result;
    }
}
