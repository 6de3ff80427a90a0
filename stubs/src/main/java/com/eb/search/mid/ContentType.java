/*
 * Stand-in for the RetrievalWare middleware's content types, which are not
 * available: OEC_XML covers every article, EBI_ARTICLES those of type 31.
 */
package com.eb.search.mid;

public class ContentType {

    public static final ContentType OEC_XML = new ContentType(-1);
    public static final ContentType EBI_ARTICLES = new ContentType(31);

    private int _articleTypeId;

    private ContentType(int articleTypeId) {
        _articleTypeId = articleTypeId;
    }

    public boolean covers(int articleTypeId) {
        return _articleTypeId == -1 || _articleTypeId == articleTypeId;
    }
}
