/*
 * Stand-in for the Elmerel content factory framework's text element base,
 * which is not available: text read at once from a string, reader or stream.
 */
package com.elmerel.contentfactory.elements;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentIdentifier;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public abstract class TextElement extends ContentElement {

    private String _text;

    protected TextElement(ContentIdentifier cid, String mimeType, String text) {
        super(mimeType);
        _text = text;
    }

    protected TextElement(ContentIdentifier cid, String mimeType, Reader in) throws IOException {
        this(cid, mimeType, read(in));
    }

    protected TextElement(ContentIdentifier cid, String mimeType, InputStream in) throws IOException {
        this(cid, mimeType, read(new InputStreamReader(in, "UTF-8")));
    }

    private static String read(Reader in) throws IOException {
        StringBuffer text = new StringBuffer();
        char[] buf = new char[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            text.append(buf, 0, len);
        }
        return text.toString();
    }

    public byte[] getAsByteArray() {
        try {
            return _text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex.toString());
        }
    }
}
