/*
 * Article-keyed identifier for table-of-contents HTML, equal only to another instance of this
 * class or a subclass with the same article id.
 */
package com.elmerel.oec.contentfactory.identifiers;

public class BcdOecTocHtmlContentIdentifier extends BaseOecArticleContentIdentifier {

    public BcdOecTocHtmlContentIdentifier() {
        super();
    }

    public BcdOecTocHtmlContentIdentifier(int articleId) {
        super(articleId);
    }

    public boolean equals(Object other) {
        // Null fails instanceof, so equals(null) returns false.
        if (other instanceof BcdOecTocHtmlContentIdentifier) {
            return (getArticleId() == ((BcdOecTocHtmlContentIdentifier) other).getArticleId());
        } else {
            return false;
        }
    }
}
