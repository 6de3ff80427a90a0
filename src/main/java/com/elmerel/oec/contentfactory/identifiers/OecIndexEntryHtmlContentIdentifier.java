/*
 * Index-keyed identifier for index entry HTML, equal only to another instance of this class or a
 * subclass with the same index id.
 */
package com.elmerel.oec.contentfactory.identifiers;

public class OecIndexEntryHtmlContentIdentifier extends BaseOecIndexContentIdentifier {

    public OecIndexEntryHtmlContentIdentifier() {
        super();
    }

    public OecIndexEntryHtmlContentIdentifier(int indexId) {
        super(indexId);
    }

    public boolean equals(Object other) {
        // Null and other identifier kinds fail instanceof and return false.
        if (other instanceof OecIndexEntryHtmlContentIdentifier) {
            return (getIndexId() == ((OecIndexEntryHtmlContentIdentifier) other).getIndexId());
        } else {
            return false;
        }
    }
}
