package com.elmerel.oec.contentfactory.identifiers;

public class BcdOecTocHtmlContentIdentifier extends BaseOecArticleContentIdentifier {

    public BcdOecTocHtmlContentIdentifier() {
        super();
    }

    public BcdOecTocHtmlContentIdentifier(int eu) {
        super(eu);
    }

    public boolean equals(Object other) {
        if (other instanceof BcdOecTocHtmlContentIdentifier) {
            return (getArticleId() == ((BcdOecTocHtmlContentIdentifier) other).getArticleId());
        } else {
            return false;
        }
    }
}
