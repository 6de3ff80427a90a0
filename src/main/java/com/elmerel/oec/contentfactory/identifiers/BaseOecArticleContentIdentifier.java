/*
 * Abstract identifier for content keyed by one article id, with -1 as the id when built without an
 * argument. Subclasses must supply equals, and hashCode mixes the concrete class name with the id.
 */
package com.elmerel.oec.contentfactory.identifiers;

import com.elmerel.contentfactory.identifiers.BaseContentIdentifier;

public abstract class BaseOecArticleContentIdentifier extends BaseContentIdentifier {
    private int _articleId;

    public BaseOecArticleContentIdentifier() {
        this(-1);
    }

    public BaseOecArticleContentIdentifier(int articleId) {
        setArticleId(articleId);
    }
    abstract public boolean equals(Object obj);

    @Override
    public int hashCode() {
        // Starting from the class name's hash keeps two identifier kinds with the same id from
        // sharing a hash code in most cases; for id 0 the XOR leaves the name hash unchanged.
        int result = getClass().getName().hashCode();
        result ^= getArticleId();
        return result;
    }

    public void setArticleId(int v) {
        _articleId = v;
    }

    public int getArticleId() {
        return _articleId;
    }
}
