/*
 * Edit-unit identifier for HTML content, equal only to another instance of this class or a
 * subclass with the same edit unit id.
 */
package com.elmerel.oec.contentfactory.identifiers;

public class BcdOecEditUnitHtmlContentIdentifier extends BaseOecEditUnitContentIdentifier {

    public BcdOecEditUnitHtmlContentIdentifier() {
        super();
    }

    public BcdOecEditUnitHtmlContentIdentifier(int eu) {
        super(eu);
    }

    public boolean equals(Object other) {
        // Null and other identifier kinds fail instanceof and fall to false.
        if (other instanceof BcdOecEditUnitHtmlContentIdentifier) {
            return (getEditUnitId() == ((BcdOecEditUnitHtmlContentIdentifier) other).getEditUnitId());
        } else {
            return false;
        }
    }
}
