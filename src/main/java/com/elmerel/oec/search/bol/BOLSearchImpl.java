package com.elmerel.oec.search.bol;

import com.elmerel.oec.search.OECSearchImpl;
import com.eb.search.mid.ContentType;

/**
 * Searches ContentType.OEC_XML; all settings are inherited from OECSearchImpl.
 */
public class BOLSearchImpl extends OECSearchImpl {

    /**
     * Runs the current search over the OEC XML content.
     * @return the IDs of the matching articles
     */
    public String[] getHitlistIds(String ip) {
        return getHitlistIds(ContentType.OEC_XML, ip);
    }
}
