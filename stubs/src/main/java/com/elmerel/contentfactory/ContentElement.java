/*
 * Stand-in for the Elmerel content factory framework's ContentElement, which
 * is not available: content already read, with its mime type.
 */
package com.elmerel.contentfactory;

public abstract class ContentElement {

    private String _mimeType;

    protected ContentElement(String mimeType) {
        _mimeType = mimeType;
    }

    public String getMimeType() {
        return _mimeType;
    }

    public void setMimeType(String value) {
        _mimeType = value;
    }

    public abstract byte[] getAsByteArray();
}
