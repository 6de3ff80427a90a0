/*
 * Section identifier for HTML content, keyed by edit unit id and tockey; equality needs both to
 * match and the other object to be this class or a subclass.
 */
package com.elmerel.oec.contentfactory.identifiers;

public class BcdOecSectionHtmlContentIdentifier extends BaseOecSectionContentIdentifier {

    public BcdOecSectionHtmlContentIdentifier() {
        super();
    }

    public BcdOecSectionHtmlContentIdentifier(int eu, int tockey) {
        super(eu, tockey);
    }

    public boolean equals(Object other) {
        // Because the instanceof check is on this class, a content display unit identifier with
        // identical numbers is not equal.
        if (other instanceof BcdOecSectionHtmlContentIdentifier) {
            return (getEditUnitId() == ((BcdOecSectionHtmlContentIdentifier) other).getEditUnitId() &&
                    getTockey() == ((BcdOecSectionHtmlContentIdentifier) other).getTockey()
            );
        } else {
            return false;
        }
    }
}
