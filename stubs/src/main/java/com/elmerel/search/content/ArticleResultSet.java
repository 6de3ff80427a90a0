/*
 * Stand-in for the RetrievalWare client's article result set, which is not
 * available: the ids of the articles found.
 */
package com.elmerel.search.content;

import java.util.List;

public class ArticleResultSet {

    private List _ids;

    public ArticleResultSet(List ids) {
        _ids = ids;
    }

    /**
     * @return the ids as "[1, 2, 3]"
     */
    public String getSQLIDList() {
        return _ids.toString();
    }
}
