/*
 * Stand-in for the Elmerel content factory framework's HtmlElement, which is
 * not available.
 */
package com.elmerel.contentfactory.elements;

import com.elmerel.contentfactory.ContentIdentifier;

import java.io.IOException;
import java.io.Reader;

public class HtmlElement extends TextElement {

    public HtmlElement(ContentIdentifier cid, String html) {
        super(cid, "text/html", html);
    }

    public HtmlElement(ContentIdentifier cid, Reader in) throws IOException {
        super(cid, "text/html", in);
    }
}
