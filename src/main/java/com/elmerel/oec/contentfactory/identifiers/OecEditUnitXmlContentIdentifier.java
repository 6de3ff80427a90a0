/*
 * Edit-unit identifier for XML content; equality requires the same class or a subclass and an
 * identical edit unit id.
 */
package com.elmerel.oec.contentfactory.identifiers;

public class OecEditUnitXmlContentIdentifier extends BaseOecEditUnitContentIdentifier {

    public OecEditUnitXmlContentIdentifier() {
        super();
    }

    public OecEditUnitXmlContentIdentifier(int eu) {
        super(eu);
    }

    public boolean equals(Object other) {
        // An HTML edit unit identifier with the same id is a different class and compares unequal.
        if (other instanceof OecEditUnitXmlContentIdentifier) {
            return (getEditUnitId() == ((OecEditUnitXmlContentIdentifier) other).getEditUnitId());
        } else {
            return false;
        }
    }
}
