/*
 * Stand-in for the RetrievalWare middleware's query tree, which is not
 * available: the terms that a query asks for, all of them together.
 */
package com.eb.search.mid;

import java.util.List;

public class QueryTreeNode {

    private List _terms;

    public QueryTreeNode(List terms) {
        _terms = terms;
    }

    public List getTerms() {
        return _terms;
    }
}
