/*
 * Stand-in for the RetrievalWare client's settings, which are not
 * available: the content types to search, the query server (which the
 * stand-in does not call) and the most results to return.
 */
package com.elmerel.search.rware;

import java.util.StringTokenizer;
import java.util.Vector;

public class RWareSearchImplProperties {

    private Vector _contentTypes;
    private int _maxResults;

    public RWareSearchImplProperties(Vector contentTypes, String hostname, int[] ports, int maxResults) {
        _contentTypes = contentTypes;
        _maxResults = maxResults;
    }

    /**
     * @param ports a comma separated list of port numbers
     */
    public static int[] parsePorts(String ports) {
        StringTokenizer tok = new StringTokenizer(ports == null ? "" : ports, ", ");
        int[] result = new int[tok.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.parseInt(tok.nextToken());
        }
        return result;
    }

    public Vector getContentTypes() {
        return _contentTypes;
    }

    public int getMaxResults() {
        return _maxResults;
    }
}
