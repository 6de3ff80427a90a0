/*
 * Runs XML through the two character-limit filters and compares the text that comes out. The run
 * helper parses the input with a SAX reader whose content handler is the chosen filter, and the
 * filter passes its events on to an XMLSerializer. The cases show where text is cut and an
 * ellipsis added, which elements the count skips, and entity resolution in ResolvedEntityString.
 */
package com.elmerel.oec.xml;

import java.io.StringReader;
import java.io.StringWriter;

import junit.framework.TestCase;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class LimitXMLTest extends TestCase {

    private static String run(boolean section, int limit, String xml) throws Exception {
        // US-ASCII output is why the ellipsis, which has no ASCII form, appears as the reference
        // &#x2026; in the expected strings; the declaration is omitted so whole strings can be
        // compared.
        OutputFormat of = new OutputFormat("xml", "US-ASCII", false);
        of.setOmitXMLDeclaration(true);
        StringWriter w = new StringWriter();
        ContentHandler serializer = new XMLSerializer(w, of).asContentHandler();
        ContentHandler handler;
        if (section) {
            CharacterLimitSectionFirstParaXML filter = new CharacterLimitSectionFirstParaXML(serializer);
            filter.setLimit(limit);
            handler = filter;
        } else {
            LimitXMLByCharacters filter = new LimitXMLByCharacters(serializer);
            filter.setLimit(limit);
            handler = filter;
        }
        XMLReader reader = XMLReaderFactory.createXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(xml)));
        return w.toString();
    }

    public void testLimitByCharacters() throws Exception {
        String whole = "<article><firstpar>Paris is the capital.</firstpar></article>";
        assertEquals(whole, run(false, 300, whole));
        // With a limit of 10 the title is kept whole and uncounted; in firstpar the limit falls
        // inside the word the, so the cut comes after that word, and the rest of firstpar and the
        // following p are dropped while the closing tags stay.
        assertEquals("<article><title>A title of many words</title><firstpar>Paris is the&#x2026;</firstpar></article>",
            run(false, 10, "<article><title>A title of many words</title>"
                + "<firstpar>Paris is the capital of France.</firstpar><p>More.</p></article>"));
        // A limit of 5 ends exactly after Paris, yet the comma and the space that follow are kept
        // before the ellipsis.
        assertEquals("<article><firstpar>Paris, &#x2026;</firstpar></article>",
            run(false, 5, "<article><firstpar>Paris, France is a country.</firstpar></article>"));
    }

    public void testLimitByCharactersIgnorableElements() throws Exception {
        // Only text outside thumbcap and headtitle counts, though their text is still written:
        // Paris with its space plus the space after thumbcap make 7, so the next word, is, ends
        // the output.
        assertEquals("<firstpar>Paris <thumbcap>a long caption</thumbcap> "
            + "<headtitle>Many <i>words</i></headtitle> is&#x2026;</firstpar>",
            run(false, 7, "<firstpar>Paris <thumbcap>a long caption</thumbcap> "
                + "<headtitle>Many <i>words</i></headtitle> is the capital.</firstpar>"));
    }

    public void testLimitSectionFirstPara() throws Exception {
        String whole = "<section><title>Intro</title><body><p>Paris is big.</p></body></section>";
        assertEquals(whole, run(true, 300, whole));
        // The section filter likewise leaves the title uncounted and skips charfont text: Paris
        // and its space make 6, is and the carry the count past 10, and the second p is dropped.
        assertEquals("<section><title>A title of many words</title><body><p>Paris "
            + "<charfont>long ignored words</charfont> is the&#x2026;</p></body></section>",
            run(true, 10, "<section><title>A title of many words</title><body><p>Paris "
                + "<charfont>long ignored words</charfont> is the capital.</p><p>More.</p></body></section>"));
    }

    public void testResolvedEntityString() throws Exception {
        // Named HTML entities are turned into their characters, not left as references.
        assertEquals("caf\u00e9 \u2014 Schr\u00f6dinger",
            new ResolvedEntityString("caf&eacute; &mdash; Schr&ouml;dinger").toString());
    }
}
