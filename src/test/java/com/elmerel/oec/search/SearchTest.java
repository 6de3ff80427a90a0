/*
 * Runs BOL and EBI searches against the test data and compares the ordered id lists they return.
 */
package com.elmerel.oec.search;

import com.elmerel.oec.BaseOecDatabaseTest;
import com.elmerel.oec.search.bol.BOLSearchImpl;
import com.elmerel.oec.search.ebi.EBISearchImpl;

import java.util.Arrays;
import java.util.List;

public class SearchTest extends BaseOecDatabaseTest {

    public SearchTest(String name) {
        super(name);
    }

    /**
     * The address passed to getHitlistIds is a fixed loopback string; the returned array becomes a
     * list, so order counts in the comparisons.
     */
    private static List<String> search(OECSearchImpl searcher, String term, String field, int max) {
        searcher.setSearchTerm(term);
        searcher.setSearchField(field);
        searcher.setMaxResults(max);
        return Arrays.asList(searcher.getHitlistIds("127.0.0.1"));
    }

    public void testBOLSearch() {
        // "Capital" and "capital" match the same ids, adding "France" narrows to 100, and a
        // maximum of 2 keeps the first two of the three.
        assertEquals(Arrays.asList("100", "102", "103"), search(new BOLSearchImpl(), "Capital", "body", 20));
        assertEquals(Arrays.asList("100"), search(new BOLSearchImpl(), "capital France", "body", 20));
        assertEquals(Arrays.asList("100", "102"), search(new BOLSearchImpl(), "capital", "body", 2));
    }

    public void testTitleField() {
        assertEquals(Arrays.asList("100", "160"), search(new BOLSearchImpl(), "paris", "body", 20));
        // Restricting the field to title drops 160, which the body search found.
        assertEquals(Arrays.asList("100"), search(new BOLSearchImpl(), "paris", "title", 20));
    }

    public void testEBISearch() {
        assertEquals(Arrays.asList("110"), search(new EBISearchImpl(), "physicist", "body", 20));
        // EBI searches a separate set: physicist finds 110, but capital, found by BOL, finds
        // nothing there.
        assertTrue(search(new EBISearchImpl(), "capital", "body", 20).isEmpty());
        assertTrue(search(new BOLSearchImpl(), "xylophone", "body", 20).isEmpty());
    }
}
