/*
 * Abstract identifier for section content keyed by two ints, an edit unit id and a tockey, both -1
 * by default. Subclasses define equals over both fields, and hashCode folds both into the class
 * name hash.
 */
package com.elmerel.oec.contentfactory.identifiers;

import com.elmerel.contentfactory.identifiers.BaseContentIdentifier;

public abstract class BaseOecSectionContentIdentifier extends BaseContentIdentifier {
    private int _eu;
    private int _tockey;

    public BaseOecSectionContentIdentifier() {
        this(-1, -1);
    }

    public BaseOecSectionContentIdentifier(int eu, int tockey) {
        setEditUnitId(eu);
        setTockey(tockey);
    }

    abstract public boolean equals(Object obj);

    @Override
    public int hashCode() {
        // Edit unit id is XORed in, then tockey is added, and int overflow simply wraps. With the
        // default -1 pair, the result is (h ^ -1) + (-1), which equals -h - 2 for class name hash
        // h.
        int result = getClass().getName().hashCode();
        result ^= getEditUnitId();
        result += getTockey();
        return result;
    }

    public void setEditUnitId(int v) {
        _eu = v;
    }

    public int getEditUnitId() {
        return _eu;
    }

    public void setTockey(int v) {
        _tockey = v;
    }

    public int getTockey() {
        return _tockey;
    }
}
