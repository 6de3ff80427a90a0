/*
 * Stand-in for the RetrievalWare middleware's fielded query, which is not
 * available: a query restricted to one field ("title" looks at titles only).
 */
package com.eb.search.mid;

public class Fielded extends QueryTreeNode {

    private String _field;

    /**
     * @param options not used by this stand-in
     */
    public Fielded(String field, QueryTreeNode node, Object options) {
        super(node == null ? null : node.getTerms());
        _field = field;
    }

    public String getField() {
        return _field;
    }
}
