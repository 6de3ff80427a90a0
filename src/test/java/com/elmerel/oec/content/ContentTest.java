/*
 * Renders edit units of several kinds, an index entry and titles from the test database and checks
 * fragments of the returned HTML or text.
 */
package com.elmerel.oec.content;

import com.elmerel.oec.BaseOecDatabaseTest;

public class ContentTest extends BaseOecDatabaseTest {

    public ContentTest(String name) {
        super(name);
    }

    public void testAnnalsEditUnit() throws Exception {
        // Each id selects a different record in the test data: 1400 gives an annals wrapper, 1500
        // classic text and 1600 a general edit unit.
        String html = new BcdEditUnit().getEditUnit(1400);
        assertTrue(html, html.startsWith("<div class=\"annals\"><h1>Annals: 1776</h1>"));
    }

    public void testClassicsEditUnit() throws Exception {
        String html = new BcdEditUnit().getEditUnit(1500);
        assertTrue(html, html.contains("<p>A tragedy by William Shakespeare.</p>"
            + "<p class=\"classic\">To be, or not to be: that is the question.</p>"));
        // The raw classic element must not survive into the HTML; only its rendered paragraphs
        // appear.
        assertFalse(html.contains("<classic"));
    }

    public void testHtmlEditUnit() throws Exception {
        String html = new BcdEditUnit().getEditUnit(1600);
        assertTrue(html, html.startsWith("<div class=\"editunit\"><h1>Eiffel Tower</h1>"));
        // Links carry the prefix "http:/OecWebapp/bcd/" exactly as written here, followed by the
        // article, thumb or art path and its query.
        assertTrue(html.contains("<a href=\"http:/OecWebapp/bcd/eb/article?eu=1001\">Paris</a>"));
        assertTrue(html.contains("<img src=\"http:/OecWebapp/bcd/client/thumb?id=1\"  alt=\"plan\">"));
        assertTrue(html.contains("<a href=\"http:/OecWebapp/bcd/eb/art?id=2&type=I\">"
            + "<img src=\"http:/OecWebapp/bcd/client/thumb?id=2\" width=\"8\" height=\"4\" ></a>"));
        // The anchor's href carries the same URL as the image's arthref attribute, which is kept.
        assertTrue(html.contains("<a href=\"http:/OecWebapp/bcd/eb/art?id=1\"><img src=\"http:/OecWebapp/bcd/client/thumb?id=2\""
            + " width=\"8\" height=\"4\" arthref=\"http:/OecWebapp/bcd/eb/art?id=1\"></a>"));
        assertTrue(html.contains("href=\"http:/OecWebapp/bcd/eb/article?idxref=401\""));
    }

    public void testIndexEntry() throws Exception {
        String html = new BcdIndexEntry().getIndexEntry(301);
        assertTrue(html, html.contains("<h1>Paris</h1>"));
        assertTrue(html.contains("<a href=\"article?eu=1600\">Eiffel Tower</a>"));
    }

    public void testTitles() throws Exception {
        assertEquals("Marie Curie", new ArticleTitle().getTitle(110));
        // Each class returns a single title string; the section title is looked up from two ids.
        assertEquals("Modern Paris", new BcdSectionTitle().getSectionTitle(1002, 22));
        assertEquals("Curie, Marie", new HeadEntry().getTitle(302));
    }
}
