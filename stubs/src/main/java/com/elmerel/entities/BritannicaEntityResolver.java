/*
 * Stand-in for Elmerel's entity resolver, which is not available: resolves
 * the OEC entity set, whatever host its system id names, to the entity-set
 * file bundled beside this class, so that no network is needed.
 */
package com.elmerel.entities;

import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class BritannicaEntityResolver implements EntityResolver {

    public static final String OEC_ENTITIES = "/entities/oec/default";

    public InputSource resolveEntity(String publicId, String systemId) {
        if (systemId == null || !systemId.endsWith(OEC_ENTITIES)) {
            return null;
        }
        InputStream in = BritannicaEntityResolver.class.getResourceAsStream("oec-default.ent");
        InputSource source = new InputSource(in);
        source.setPublicId(publicId);
        source.setSystemId(systemId);
        return source;
    }
}
