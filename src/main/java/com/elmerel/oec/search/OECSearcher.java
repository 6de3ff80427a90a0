/*
 * Contract for an article search: set the term, field, fuzzy spelling flag and result cap, then
 * call getHitlistIds(ip) for the matching IDs.
 */
package com.elmerel.oec.search;

public interface OECSearcher {

    public String getSearchTerm();

    public void setSearchTerm(String term);

    public boolean getFuzzySpelling();

    public void setFuzzySpelling(boolean fuzzySpelling);

    public String getSearchField();

    public void setSearchField(String field);

    public int getMaxResults();

    public void setMaxResults(int max);

    public String[] getHitlistIds(String ip);
}
