/*
 * Abstract identifier for content keyed by one edit unit id, which is -1 for the no-argument
 * constructor. Each subclass defines its own equals.
 */
package com.elmerel.oec.contentfactory.identifiers;

import com.elmerel.contentfactory.identifiers.BaseContentIdentifier;

public abstract class BaseOecEditUnitContentIdentifier extends BaseContentIdentifier {
    private int _eu;

    public BaseOecEditUnitContentIdentifier() {
        this(-1);
    }

    public BaseOecEditUnitContentIdentifier(int eu) {
        setEditUnitId(eu);
    }
    abstract public boolean equals(Object obj);

    @Override
    public int hashCode() {
        // The concrete class name's hash is XORed with the edit unit id, so different subclasses
        // holding equal ids still tend to hash apart.
        int result = getClass().getName().hashCode();
        result ^= getEditUnitId();
        return result;
    }

    public void setEditUnitId(int v) {
        _eu = v;
    }

    public int getEditUnitId() {
        return _eu;
    }
}
