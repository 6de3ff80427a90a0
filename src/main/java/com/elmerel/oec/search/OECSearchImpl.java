/*
 * Holds the settings of one search (term, optional field, fuzzy spelling flag and result cap) and
 * turns them into article IDs through the query server. Callers set these through the OECSearcher
 * setters, then call getHitlistIds(ip). Each subclass picks a ContentType and passes it to the
 * protected getHitlistIds, which runs searchRWare. searchRWare reads the server host and ports
 * from ArchitectureProperties, parses the term, optionally restricts it to a field, runs it and
 * hands the result's SQL ID list to parseIds. The settings are instance fields, so one instance
 * describes one search at a time.
 */
package com.elmerel.oec.search;

import com.elmerel.arch.ArchitectureProperties;
import com.elmerel.search.content.ArticleResultSet;
import com.elmerel.search.imars.QueryParser;
import com.elmerel.search.imars.QueryParserException;
import com.elmerel.search.rware.RWareSearch;
import com.elmerel.search.rware.RWareSearchImpl;
import com.elmerel.search.rware.RWareSearchImplProperties;
import com.eb.search.mid.ContentType;
import com.eb.search.mid.Fielded;
import com.eb.search.mid.QueryTreeNode;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;

public abstract class OECSearchImpl implements OECSearcher {

    /**
     * Named after the runtime class, so each subclass logs under its own name.
     */
    protected Category log = Category.getInstance(this.getClass().getName());
    private String searchTerm = "";
    private String searchField = null;
    private boolean fuzzySpelling = false;
    /**
     * Used twice: as the result size requested from the server, and as the client-side cap in
     * parseIds.
     */
    private int maxResults = 20;
    private int offset = 0;

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String term) {
        searchTerm = term;
    }

    public boolean getFuzzySpelling() {
        return fuzzySpelling;
    }

    public void setFuzzySpelling(boolean fuzzySpelling) {
        this.fuzzySpelling = fuzzySpelling;
    }

    public String getSearchField() {
        return searchField;
    }

    public void setSearchField(String field) {
        // "body" means no field restriction
        if (field.equals("body")) {
            // A null field makes searchRWare skip the Fielded wrapper, so the query runs over the
            // whole article.
            field = null;
        }
        this.searchField = field;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(int max) {
        maxResults = max;
    }

    public abstract String[] getHitlistIds(String ip);

    /**
     * Runs the current search over the given content type.
     * @return the IDs of the matching articles
     */
    protected String[] getHitlistIds(ContentType searchOver, String ip) {
        String[] articleIDs = searchRWare(searchOver, searchTerm, searchField, maxResults, offset, fuzzySpelling, ip);
        return articleIDs;
    }

    private String[] searchRWare(ContentType searchOver, String searchTerm, String searchField, int maxResults, int offset, boolean fuzzySpelling, String ip) {

        // The server properties take a list of content types. Only the requested one is added, and
        // the same value is the key used to read the result back below.
        Vector contentTypes = new Vector();
        contentTypes.add(searchOver);
        // The ports arrive as one property string and are parsed into an int array before the
        // properties object is built.
        String sPorts = ArchitectureProperties.getProperty("com.elmerel.search.queryserver.ports");
        int[] ports = RWareSearchImplProperties.parsePorts(sPorts);
        String hostname = ArchitectureProperties.getProperty("com.elmerel.search.queryserver.hostname");
        RWareSearchImplProperties prop = new RWareSearchImplProperties(contentTypes, hostname, ports, maxResults);
        RWareSearch searcher = new RWareSearchImpl();
        Object query = null;
        try {
            // An unparsable term is logged and yields an empty array, so callers never see the
            // parser exception.
            query = QueryParser.parseQuery(searchTerm);
        } catch (QueryParserException qpe) {
            log.error("Could not parse query", qpe);
            return new String[0];
        }
        if (searchField != null) {
            // Wraps the parsed tree in a Fielded node for searchField. Both this and the call
            // below cast the parser's Object result to QueryTreeNode.
            query = new Fielded(searchField, (QueryTreeNode) query, null);
        }

        // Results come back in a Hashtable keyed by content type.
        Hashtable resultSets =
                searcher.getDocsForQueryTreeWithFuzzySpelling(prop, (QueryTreeNode) query, offset, fuzzySpelling);
        ArticleResultSet articleRSet = null;
        try {
            // A failing lookup or cast is logged and leaves articleRSet null, which the next check
            // turns into an empty array.
            articleRSet = (ArticleResultSet) resultSets.get(searchOver);
        } catch (Exception e) {
            log.error("RetrievalWare QueryServer failed", e);
        }
        if (articleRSet == null) {
            return new String[0];
        }
        // getSQLIDList returns a single string, so parseIds is needed to split it into separate
        // IDs.
        String[] articleIDs = parseIds(articleRSet.getSQLIDList());
        return articleIDs;
    }

    /**
     * Drops the first and last character (the brackets), then splits on commas and spaces, keeping
     * at most maxResults tokens. Example: "[12, 7, 40]" with maxResults 2 becomes "12, 7, 40",
     * which gives three tokens; 3 exceeds 2, so the result is {"12", "7"}. The input "[]" leaves
     * no tokens and gives an empty array.
     */
    private String[] parseIds(String ids) {
        //remove brackets
        ids = ids.substring(1, ids.length() - 1);
        StringTokenizer tokenizer = new StringTokenizer(ids, ", ");
        // Create a holder for the individual IDs
        int arrayLength;
        // Sizes the array to the smaller of the token count and maxResults, so the loop never asks
        // the tokenizer for more tokens than it has.
        if (tokenizer.countTokens() > maxResults) {
            arrayLength = maxResults;
        } else {
            arrayLength = tokenizer.countTokens();
        }
        String[] result = new String[arrayLength];
        // Take at most maxResults IDs
        for (int i = 0; i < result.length && i < maxResults; i++) {
            result[i] = tokenizer.nextToken();
        }
        return result;
    }
}
