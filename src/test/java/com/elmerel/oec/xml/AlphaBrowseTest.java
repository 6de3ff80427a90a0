/*
 * Checks four alphabetical title-list beans by writing a page of each to a string and looking for
 * titles and for the paging attributes of the alphalist element. The browse helper drives every
 * bean the same way: a start that is a sequence number, or a term when the search flag is set, a
 * page direction, and a page of two rows. Direction n pages forward, while p and the empty string
 * are expected to page backward.
 */
package com.elmerel.oec.xml;

import com.elmerel.oec.BaseOecDatabaseTest;

import java.io.StringWriter;

public class AlphaBrowseTest extends BaseOecDatabaseTest {

    public AlphaBrowseTest(String name) {
        super(name);
    }

    /**
     * Two rows per page keep each window small enough that a neighbouring title can be shown to
     * fall outside it, as Rome does for the forward page from 1.
     */
    private static String browse(AlphaBrowseXML bean, String start, boolean search, String dir) throws Exception {
        bean.setAlphaStart(start);
        bean.setWithSearchTerm(search);
        bean.setPageDir(dir);
        bean.setNumberOfRows(2);
        StringWriter w = new StringWriter();
        bean.write(w);
        return w.toString();
    }

    public void testEBBrowse() throws Exception {
        String forward = browse(new EBAlphaBrowseXML(), "1", false, "n");
        assertTrue(forward, forward.startsWith("<alphalist previous=\"y\" prevSeq=\"1\" next=\"y\" nextSeq=\"2\">"));
        assertTrue(forward.contains("<xmltitle eu=\"1030\" alphaKey=\"b\">Berlin</xmltitle>"));
        assertFalse(forward.contains("Rome"));
        String backward = browse(new EBAlphaBrowseXML(), "3", false, "");
        assertTrue(backward, backward.indexOf("Rome") < backward.indexOf("Paris"));
        assertFalse(backward.contains("Berlin"));
        assertTrue(browse(new EBAlphaBrowseXML(), "p", true, "n").contains("Rome"));
        String before = browse(new EBAlphaBrowseXML(), "p", true, "");
        assertTrue(before.contains("Berlin") && !before.contains("Paris"));
        // Paging back from sequence 9 is expected to find no earlier page, reported as previous n
        // with both sequence attributes at 0; the EBK case below does the same from 0.
        assertTrue(browse(new EBAlphaBrowseXML(), "9", false, "p").startsWith(
            "<alphalist previous=\"n\" prevSeq=\"0\" next=\"y\" nextSeq=\"0\">"));
    }

    public void testEBIBrowse() throws Exception {
        assertTrue(browse(new EBIAlphaBrowseXML(), "1", false, "n").contains("Curie, Marie"));
        assertTrue(browse(new EBIAlphaBrowseXML(), "5", false, "").contains("next=\"y\""));
        // The term d is a boundary: paging forward from it misses Curie, while paging backward
        // includes it.
        assertFalse(browse(new EBIAlphaBrowseXML(), "d", true, "n").contains("Curie"));
        assertTrue(browse(new EBIAlphaBrowseXML(), "d", true, "").contains("Curie"));
    }

    public void testConciseBrowse() throws Exception {
        String forward = browse(new ConciseAlphaBrowseXML(), "1", false, "n");
        assertTrue(forward, forward.indexOf("Nitrogen") < forward.indexOf("Oxygen"));
        assertTrue(browse(new ConciseAlphaBrowseXML(), "8", false, "").contains("next=\"n\""));
        assertTrue(browse(new ConciseAlphaBrowseXML(), "o", true, "n").contains("alphaKey=\"o\""));
        assertTrue(browse(new ConciseAlphaBrowseXML(), "o", true, "").contains("Nitrogen"));
    }

    public void testEBKBrowse() throws Exception {
        String forward = browse(new EBKAlphaBrowseXML(), "1", false, "n");
        assertTrue(forward, forward.contains("<xmltitle eu=\"1200\" alphaKey=\"L\">Lion</xmltitle>"));
        assertTrue(browse(new EBKAlphaBrowseXML(), "7", false, "p").contains("Zebra"));
        assertFalse(browse(new EBKAlphaBrowseXML(), "m", true, "n").contains("Lion"));
        assertTrue(browse(new EBKAlphaBrowseXML(), "m", true, "p").contains("Lion"));
        assertTrue(browse(new EBKAlphaBrowseXML(), "0", false, "p").startsWith(
            "<alphalist previous=\"n\" prevSeq=\"0\" next=\"y\" nextSeq=\"0\">"));
    }
}
