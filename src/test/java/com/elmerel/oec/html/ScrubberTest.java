/*
 * Scrubs small HTML snippets with OECHtmlScrubber and its site subclass and compares the whole
 * output, so a change to any rewrite rule shows here.
 */
package com.elmerel.oec.html;

import com.elmerel.oec.BaseOecDatabaseTest;

public class ScrubberTest extends BaseOecDatabaseTest {

    public ScrubberTest(String name) {
        super(name);
    }

    /**
     * Short, distinct paths make it plain in the expected output which path each rule used.
     */
    private static String scrub(OECHtmlScrubber scrubber, String html) {
        scrubber.setArticlePath("/a");
        scrubber.setImagePath("/i");
        scrubber.setThumbnailPath("/t");
        scrubber.setBinaryPath("/b");
        scrubber.setAssemblyPath("/s");
        scrubber.setScrubBuffer(html);
        scrubber.scrub();
        return scrubber.getScrubBuffer();
    }

    public void testOECRules() {
        String html = scrub(new OECHtmlScrubber(),
            "<title>The <b>Tower</b></title><img src=\"topic?asset_id=1\" alt=\"x\"><img src=\"topic?bin_id=1\">"
            + "<a href=\"topic?eu=1001\">P</a><a href=\"topic?bin_id=2\">photo</a>"
            + "<a href=\"topic?assembly_id=1\"/><a href=\"topic?idxref=401\">i</a>"
            + "<a href=\"topic?bin_id=\">gone</a><a href=\"topic?assembly_id=99\"/>");
        assertEquals("<title>The Tower</title><img src=\"/i?id=1\"  alt=\"x\"><img src=\"/i?id=1\" >"
            + "<a href=\"/a?eu=1001\">P</a>"
            + "<a href=\"/b?id=2&type=I\"><img src=\"/t?id=2\" width=\"8\" height=\"4\" ></a>"
            + "<a href=\"/s?id=1&type=A\"><img src=\"/t?id=2\" width=\"8\" height=\"4\" ></a>"
            + "<a href=\"/a?idxref=401\">i</a>"
            + "<a href=\"/b?id=&type=I\">gone</a><a href=\"/s?id=99&type=A\"></a>", html);
    }

    public void testSiteAssemblyRule() {
        // The site scrubber turns an asmbly_id link into a javascript openAssembly call instead of
        // an /s link.
        assertEquals("<a href=\"javascript:openAssembly(1,'A','','')\"><img src=\"/t?id=2\" width=\"8\" height=\"4\" ></a>",
            scrub(new SiteOECHtmlScrubber(), "<a href=\"topic?asmbly_id=1\"/>"));
    }
}
