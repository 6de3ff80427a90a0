/*
 * Fetches content through the factory registered as "oec", using typed identifiers and URL
 * identifiers, and checks mime types, HTML and XML fragments and decoded image sizes. Image
 * results are read back with ImageIO so the checks see pixel widths and heights rather than byte
 * counts. The mock factories are called directly, and one image factory is configured by hand to
 * test scaling.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentFactoryFactory;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.identifiers.URLIdentifier;
import com.elmerel.oec.BaseOecDatabaseTest;
import com.elmerel.oec.OecConfigurator;
import com.elmerel.oec.contentfactory.identifiers.BcdOecContentDisplayUnitContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.BcdOecEditUnitHtmlContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.BcdOecTocHtmlContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecEditUnitXmlContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecImageAssemblyContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecImageAssetContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecIndexEntryHtmlContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecMiniImageAssetContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecMultimediaAssemblyContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecSectionXmlContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecThumbImageAssetContentIdentifier;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

public class ContentFactoriesTest extends BaseOecDatabaseTest {

    public ContentFactoriesTest(String name) {
        super(name);
    }

    /**
     * Content bytes are decoded as UTF-8 before any text comparison.
     */
    static String text(ContentElement element) throws Exception {
        return new String(element.getAsByteArray(), "UTF-8");
    }

    /**
     * Looks the factory up by name on every call and returns whatever it gives, including null.
     */
    private static ContentElement get(ContentIdentifier cid) throws Exception {
        return ContentFactoryFactory.get("oec").getContentElement(cid);
    }

    /**
     * One "id" entry whose value is a single-element array, the same shape as a servlet request's
     * parameter map.
     */
    private static URLIdentifier url(String path, String id) {
        return new URLIdentifier(path, Collections.singletonMap("id", new String[] {id}));
    }

    public void testDisplayUnitOfSectionedArticle() throws Exception {
        // For edit unit 1001 and 12 the expected page has the Geography heading, a Previous link
        // to tockey 11 of 1001 and a Next link to tockey 21 of 1002, with & written as &amp;.
        String html = text(get(new BcdOecContentDisplayUnitContentIdentifier(1001, 12)));
        assertTrue(html, html.contains("<h1>Geography</h1>"));
        assertTrue(html.contains("The Seine flows through the city."));
        assertTrue(html.contains("href=\"article?eu=1001&amp;tockey=11\">Previous"));
        assertTrue(html.contains("href=\"article?eu=1002&amp;tockey=21\">Next"));
    }

    public void testDisplayUnitOfWholeEntry() throws Exception {
        // With 0 as the second argument the result is HTML that opens with the entry's concise div
        // and its h1.
        ContentElement element = get(new BcdOecContentDisplayUnitContentIdentifier(1300, 0));
        assertEquals("text/html", element.getMimeType());
        String html = text(element);
        assertTrue(html, html.startsWith("<div class=\"concise\"><h1>Oxygen</h1>"));
        assertTrue(html.contains("<p>Oxygen is a chemical element&mdash;symbol O.</p>"));
    }

    public void testTocHtml() throws Exception {
        String html = text(get(new BcdOecTocHtmlContentIdentifier(100)));
        assertTrue(html, html.contains("<a href=\"article?eu=1002&amp;tocid=504\">Modern Paris</a>"));
    }

    public void testXmlFactories() throws Exception {
        // The edit unit XML keeps its DOCTYPE header and leaves entity references such as &eacute;
        // unexpanded.
        String xml = text(get(new OecEditUnitXmlContentIdentifier(1001)));
        assertTrue(xml, xml.startsWith("<!DOCTYPE article ["));
        assertTrue(xml.endsWith("caf&eacute;s.</firstpar></article>"));
        assertTrue(text(get(new OecSectionXmlContentIdentifier(1001, 12))).contains("Geography"));
    }

    public void testImageFactories() throws Exception {
        // Traced from the test images: asset 1 is a 4-pixel-wide GIF, asset 2 a 40-pixel-wide
        // JPEG, the thumbnail of 2 is 8 wide and the thumbnail of 1 is 2 wide.
        ContentElement gif = get(new OecImageAssetContentIdentifier(1));
        assertEquals("image/gif", gif.getMimeType());
        assertEquals(4, ImageIO.read(new ByteArrayInputStream(gif.getAsByteArray())).getWidth());
        ContentElement jpeg = get(url("/bcd/client/image", "2"));
        assertEquals("image/jpeg", jpeg.getMimeType());
        assertEquals(40, ImageIO.read(new ByteArrayInputStream(jpeg.getAsByteArray())).getWidth());
        assertEquals(8, ImageIO.read(new ByteArrayInputStream(
            get(new OecThumbImageAssetContentIdentifier(2)).getAsByteArray())).getWidth());
        assertEquals(2, ImageIO.read(new ByteArrayInputStream(
            get(url("/bcd/client/thumb", "1")).getAsByteArray())).getWidth());
        // An id with no record gives null, unlike an identifier no factory accepts, which throws
        // (see the last test).
        assertNull(get(new OecImageAssetContentIdentifier(9999)));
    }

    public void testMiniImageIsScaled() throws Exception {
        // The mini of asset 1 comes back as JPEG although the asset is a GIF, 4 wide through the
        // identifier and 2 high through the URL path.
        ContentElement mini = get(new OecMiniImageAssetContentIdentifier(1));
        assertEquals("image/jpeg", mini.getMimeType());
        assertEquals(4, ImageIO.read(new ByteArrayInputStream(mini.getAsByteArray())).getWidth());
        assertEquals(2, ImageIO.read(new ByteArrayInputStream(
            get(url("/bcd/client/mini", "1")).getAsByteArray())).getHeight());
    }

    public void testScaledGifIsJpegNotEnlarged() throws Exception {
        // A factory built and configured by hand, outside the registry: with scale 8 the 4-pixel
        // GIF comes out as JPEG yet still 4 wide, so this scaling does not enlarge a smaller
        // image.
        OecImageAssetContentFactory factory = new OecImageAssetContentFactory();
        factory.setDataSource(OecConfigurator.getInstance().getOecImageDbURL());
        factory.setScale(8);
        ContentElement scaled = factory.getContentElement(new OecImageAssetContentIdentifier(1));
        assertEquals("image/jpeg", scaled.getMimeType());
        assertEquals(4, ImageIO.read(new ByteArrayInputStream(scaled.getAsByteArray())).getWidth());
    }

    public void testAssemblyFactories() throws Exception {
        // The art URL path and the multimedia identifier both give assembly text; the image
        // assembly identifier gives XML with title, sort title and content elements in that order.
        assertTrue(text(get(url("/bcd/eb/art", "1"))).contains("<p>The tower at night</p>"));
        assertTrue(text(get(new OecMultimediaAssemblyContentIdentifier(2))).contains("An eruption"));
        String xml = text(get(new OecImageAssemblyContentIdentifier(1)));
        assertTrue(xml, xml.contains("<assembly><asmtitle>Eiffel Tower views</asmtitle>"
            + "<asmsorttitle>eiffel tower views</asmsorttitle><asmcontent>"));
    }

    public void testMockFactories() throws Exception {
        // Called directly rather than through the registry; each returns XML carrying a mock
        // title.
        assertTrue(text(new MockOecEditUnitXmlContentFactory().getContentElement(
            new OecEditUnitXmlContentIdentifier(7))).contains("<title>Mock edit unit</title>"));
        assertTrue(text(new MockOecSectionXmlContentFactory().getContentElement(
            new OecSectionXmlContentIdentifier(7, 3))).contains("<title>Mock section</title>"));
    }

    public void testIdentifierNoFactoryAccepts() throws Exception {
        // The registry throws ContentFactoryException when no factory takes the identifier kind,
        // whereas a known kind with a missing record yields null.
        ContentFactory oec = ContentFactoryFactory.get("oec");
        try {
            oec.getContentElement(new OecIndexEntryHtmlContentIdentifier(301));
            fail("no factory serves index entries");
        } catch (ContentFactoryException expected) {
        }
    }
}
