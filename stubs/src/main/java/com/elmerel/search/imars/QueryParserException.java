/*
 * Stand-in for the IMARS query parser's exception, which is not available.
 */
package com.elmerel.search.imars;

public class QueryParserException extends Exception {

    public QueryParserException(String message) {
        super(message);
    }
}
