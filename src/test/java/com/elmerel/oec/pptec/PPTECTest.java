/*
 * Loads PPTEC data for edit units and checks the XML it writes, including for an edit unit with no
 * items.
 */
package com.elmerel.oec.pptec;

import com.elmerel.oec.BaseOecDatabaseTest;

import java.io.StringWriter;

public class PPTECTest extends BaseOecDatabaseTest {

    public PPTECTest(String name) {
        super(name);
    }

    public void testCategoriesShareTheMaximum() throws Exception {
        PPTEC pptec = PPTEC.getPPTEC(1001);
        assertEquals(2, pptec.getOther().size());
        StringWriter w = new StringWriter();
        // Expected output for 1001 with arguments 6 and 0.5: Curie links to edit unit 1100 and is
        // important, Hugo has target 0 and is not, Versailles and Eiffel Tower appear and Louvre
        // is left out.
        pptec.writeXml(6, 0.5, w);
        String xml = w.toString();
        assertTrue(xml, xml.contains("<pptec eu=\"1001\"><pptecset text=\"Related People\">"
            + "<pptecitem targetEU=\"1100\" important=\"true\">Curie, Marie</pptecitem>"
            + "<pptecitem targetEU=\"0\" important=\"false\">Hugo, Victor</pptecitem></pptecset>"));
        assertTrue(xml.contains("Versailles"));
        assertTrue(xml.contains("<pptecset text=\"Related Events\">"));
        assertTrue(xml.contains("Eiffel Tower"));
        assertFalse(xml.contains("Louvre"));
    }

    public void testEditUnitWithoutItems() throws Exception {
        StringWriter w = new StringWriter();
        // An unknown edit unit still writes an empty pptec element rather than failing.
        PPTEC.getPPTEC(9999).writeXml(w);
        assertTrue(w.toString().endsWith("<pptec eu=\"9999\"></pptec>"));
    }
}
