/*
 * Stand-in for the Elmerel content factory framework's BinaryElement, which
 * is not available: bytes read at once from a stream.
 */
package com.elmerel.contentfactory.elements;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentIdentifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BinaryElement extends ContentElement {

    private byte[] _bytes;

    public BinaryElement(ContentIdentifier cid, InputStream in) throws IOException {
        super("application/octet-stream");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        _bytes = out.toByteArray();
    }

    public BinaryElement(ContentIdentifier cid, byte[] bytes) {
        super("application/octet-stream");
        _bytes = bytes;
    }

    public byte[] getAsByteArray() {
        return _bytes;
    }
}
