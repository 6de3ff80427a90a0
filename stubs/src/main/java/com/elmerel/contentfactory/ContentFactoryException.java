/*
 * Stand-in for the Elmerel content factory framework's exception, which is
 * not available.
 */
package com.elmerel.contentfactory;

public class ContentFactoryException extends Exception {

    public ContentFactoryException(String message) {
        super(message);
    }

    public ContentFactoryException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContentFactoryException(Throwable cause) {
        super(cause);
    }
}
