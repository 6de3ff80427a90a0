/*
 * Stand-in for the RetrievalWare client interface, which is not available.
 */
package com.elmerel.search.rware;

import com.eb.search.mid.QueryTreeNode;

import java.util.Hashtable;

public interface RWareSearch {

    /**
     * @return an ArticleResultSet for each content type asked for
     */
    Hashtable getDocsForQueryTreeWithFuzzySpelling(RWareSearchImplProperties props,
        QueryTreeNode query, int offset, boolean fuzzySpelling);
}
