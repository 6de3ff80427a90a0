/*
 * Drives request, lookup, index and parser tags by hand, reusing one handler across several pages
 * so that values from an earlier use must be replaced or cleared by the next. Pages come from
 * HttpFakes, so a tag sees only request parameters and page attributes, and what it prints lands
 * in the page's StringWriter.
 */
package com.elmerel.oec.jsp.tagext;

import com.elmerel.oec.BaseOecDatabaseTest;
import com.elmerel.oec.HttpFakes;
import com.elmerel.oec.jsp.tagext.html.ClassicsParserTag;
import com.elmerel.oec.jsp.tagext.imars.ImarsAPITag;
import com.elmerel.oec.jsp.tagext.lookups.LookupIdFromRequestTag;
import com.elmerel.oec.jsp.tagext.lookups.LookupsTag;
import com.elmerel.oec.jsp.tagext.lookups.PointerIdFromRequestTag;
import com.elmerel.oec.util.OECType;

/**
 * The tags as a container pools them: one handler for the same tag on later requests.
 */
public class TagsTest extends BaseOecDatabaseTest {

    public TagsTest(String name) {
        super(name);
    }

    /**
     * Every page is built on the same eb article URI; only the parameters differ.
     */
    private static HttpFakes.Page page(String... params) {
        return new HttpFakes.Page(HttpFakes.request("/OecWebapp/bcd/eb/article", params));
    }

    public void testRequestTagsReadEachRequest() {
        LookupIdFromRequestTag lookupId = new LookupIdFromRequestTag();
        PointerIdFromRequestTag pointerId = new PointerIdFromRequestTag();
        lookupId.setPageContext(page("idxref", "401"));
        lookupId.doStartTag();
        assertEquals(OECType.IDXREF, lookupId.getIdType());
        pointerId.setPageContext(page("eu", "1001", "tocid", "502"));
        pointerId.doStartTag();
        assertEquals(502, pointerId.getPointerId());

        // Second round on the same handlers: with no idxref the lookup id falls back to -1 and the
        // type to null, and eu without tocid gives pointer -1 with type EDIT_UNIT_ID.
        lookupId.setPageContext(page());
        lookupId.doStartTag();
        assertEquals(-1, lookupId.getLookupId());
        assertNull(lookupId.getIdType());
        pointerId.setPageContext(page("eu", "1001"));
        pointerId.doStartTag();
        assertEquals(-1, pointerId.getPointerId());
        assertEquals(OECType.EDIT_UNIT_ID, pointerId.getIdType());
    }

    public void testLookupsTagLooksUpEachEditUnit() {
        LookupsTag tag = new LookupsTag();
        tag.setPageContext(page());
        tag.setEu(1001);
        tag.doStartTag();
        assertEquals(1, tag.getArticleTypeId());
        // The same handler, with no new page context, looks up edit unit 1001 as article type 1
        // and then 1100 as type 31.
        tag.setEu(1100);
        tag.doStartTag();
        assertEquals(31, tag.getArticleTypeId());
    }

    public void testImarsTagStartsEachUseAfresh() throws Exception {
        ImarsAPITag tag = new ImarsAPITag();
        // No page context is set; id and type come only from the setters.
        tag.setLookupId(302);
        tag.setIdType(OECType.IDXID.toInt());
        tag.doStartTag();
        assertTrue(tag.getIndexEntryXML().contains("Curie"));
        // After index entry 302, an edit unit id must reset idxid to -1 and give the Paris entry
        // rather than the Curie one.
        tag.setLookupId(1001);
        tag.setIdType(OECType.EDIT_UNIT_ID.toInt());
        tag.doStartTag();
        assertEquals(-1, tag.getIdxid());
        assertTrue(tag.getIndexEntryXML(), tag.getIndexEntryXML().contains("Paris"));
    }

    public void testClassicsParserWritesThroughThePage() throws Exception {
        HttpFakes.Page page = page();
        // The tag reads the markup from the named page attribute, expands the classic element for
        // 1510 and writes through getOut, so the text appears in page.page.
        page.setAttribute("displayUnit", "<div><classic eu=\"1510\"/></div>");
        ClassicsParserTag tag = new ClassicsParserTag();
        tag.setPageContext(page);
        tag.setAttributeName("displayUnit");
        tag.doStartTag();
        assertTrue(page.page.toString(), page.page.toString().contains("To be, or not to be"));
    }
}
