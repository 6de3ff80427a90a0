/*
 * Stand-in for the Elmerel content factory framework's XmlElement, which is
 * not available.
 */
package com.elmerel.contentfactory.elements;

import com.elmerel.contentfactory.ContentIdentifier;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class XmlElement extends TextElement {

    public XmlElement(ContentIdentifier cid, String xml) {
        super(cid, "text/xml", xml);
    }

    public XmlElement(ContentIdentifier cid, Reader in) throws IOException {
        super(cid, "text/xml", in);
    }

    public XmlElement(ContentIdentifier cid, InputStream in) throws IOException {
        super(cid, "text/xml", in);
    }
}
