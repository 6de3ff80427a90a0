/*
 * Section identifier for XML content, keyed by edit unit id and tockey; equal only to an instance
 * of this class or a subclass with both values the same.
 */
package com.elmerel.oec.contentfactory.identifiers;

public class OecSectionXmlContentIdentifier extends BaseOecSectionContentIdentifier {

    public OecSectionXmlContentIdentifier() {
        super();
    }

    public OecSectionXmlContentIdentifier(int eu, int tockey) {
        super(eu, tockey);
    }

    public boolean equals(Object other) {
        // Both fields must match, so the same edit unit with a different tockey is a different
        // identifier.
        if (other instanceof OecSectionXmlContentIdentifier) {
            return (getEditUnitId() == ((OecSectionXmlContentIdentifier) other).getEditUnitId() &&
                    getTockey() == ((OecSectionXmlContentIdentifier) other).getTockey()
            );
        } else {
            return false;
        }
    }
}
