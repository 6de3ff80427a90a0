/*
 * Section-style identifier for a content display unit; it is equal only to another instance of
 * this class or a subclass holding the same edit unit id and tockey.
 */
package com.elmerel.oec.contentfactory.identifiers;

public class BcdOecContentDisplayUnitContentIdentifier extends BaseOecSectionContentIdentifier {

    public BcdOecContentDisplayUnitContentIdentifier() {
        super();
    }

    public BcdOecContentDisplayUnitContentIdentifier(int eu, int tockey) {
        super(eu, tockey);
    }

    public boolean equals(Object other) {
        // The instanceof test returns false for null and for sibling section identifiers, so
        // identical ids under another class never compare equal.
        if (other instanceof BcdOecContentDisplayUnitContentIdentifier) {
            return (getEditUnitId() == ((BcdOecContentDisplayUnitContentIdentifier) other).getEditUnitId() &&
                    getTockey() == ((BcdOecContentDisplayUnitContentIdentifier) other).getTockey()
            );
        } else {
            return false;
        }
    }
}
