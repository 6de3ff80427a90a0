/*
 * Stand-in for the IMARS query parser, which is not available: splits the
 * search text into its lower-cased terms.
 */
package com.elmerel.search.imars;

import com.eb.search.mid.QueryTreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class QueryParser {

    public static QueryTreeNode parseQuery(String text) throws QueryParserException {
        List terms = new ArrayList();
        if (text != null) {
            for (StringTokenizer tok = new StringTokenizer(text.toLowerCase(), " \t\r\n\"'"); tok.hasMoreTokens(); ) {
                terms.add(tok.nextToken());
            }
        }
        if (terms.isEmpty()) {
            throw new QueryParserException("no terms in '" + text + "'");
        }
        return new QueryTreeNode(terms);
    }
}
