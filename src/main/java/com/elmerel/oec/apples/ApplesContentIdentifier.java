/*
 * Identifies a piece of content by one integer id, which alone decides its equality, hash code and
 * string form.
 */
package com.elmerel.oec.apples;

import com.elmerel.contentfactory.identifiers.BaseContentIdentifier;

/**
 * A ContentIdentifier for articles, that comlpies with the _apples database  
 */
public class ApplesContentIdentifier extends BaseContentIdentifier {
	public ApplesContentIdentifier() {}
    
    public int getId() {
        return _id;
    }
    
    public void setId(int id) {
        _id = id;
    }
    
    /**
     * True only for another ApplesContentIdentifier, or subclass, with the same id; null gives
     * false.
     */
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof ApplesContentIdentifier) {
            result = _id == ((ApplesContentIdentifier)o).getId();
        }
        
        return result;
    }
    
    public int hashCode() {
        return _id;
    }
    
    public String toString() {
        return String.valueOf(_id);
    }

    /**
     * Stays -1 until setId is called.
     */
    private int _id = -1;
}
