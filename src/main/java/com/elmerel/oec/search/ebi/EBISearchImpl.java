package com.elmerel.oec.search.ebi;

import com.elmerel.oec.search.OECSearchImpl;
import com.eb.search.mid.ContentType;

/**
 * Searches ContentType.EBI_ARTICLES; all settings are inherited from OECSearchImpl.
 */
public class EBISearchImpl extends OECSearchImpl {

    /**
     * Runs the current search over the EBI articles.
     * @return the IDs of the matching articles
     */
    public String[] getHitlistIds(String ip) {
        return getHitlistIds(ContentType.EBI_ARTICLES, ip);
    }
}
