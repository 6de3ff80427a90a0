/*
 * Checks the XML beans by setting the ids each needs and then writing it to a string or calling
 * its getter. The write helper serves every bean that extends BaseOecXmlBean, and beans are reused
 * from case to case by setting new ids, which shows that the output follows the most recent
 * setters. Unknown ids are expected to give an empty string or null rather than an exception.
 */
package com.elmerel.oec.xml;

import com.elmerel.oec.BaseOecDatabaseTest;

import java.io.StringWriter;

public class XmlBeansTest extends BaseOecDatabaseTest {

    public XmlBeansTest(String name) {
        super(name);
    }

    static String write(BaseOecXmlBean bean) throws Exception {
        StringWriter w = new StringWriter();
        bean.write(w);
        return w.toString();
    }

    public void testEditUnitBeans() throws Exception {
        EditUnitXML eu = new EditUnitXML();
        eu.setEu(1001);
        // The written edit unit keeps the entity reference caf&eacute;s rather than resolving it.
        assertTrue(write(eu).contains("caf&eacute;s"));
        eu.setEu(9999);
        assertEquals("", write(eu));

        EditUnitXML_EBK ebk = new EditUnitXML_EBK();
        ebk.setEu(1200);
        // The wrapper attributes come from the setters: type 38 is written as BCE Article, and
        // previousEditUnitId appears only once setPrevious has been called, placed ahead of
        // nextEditUnitId.
        ebk.setArticleType(38);
        ebk.setNext(1210);
        String xml = write(ebk);
        assertTrue(xml, xml.startsWith("<article-content type='BCE Article' nextEditUnitId='1210'><ebkbody>"));
        assertTrue(xml.endsWith("</ebkbody></article-content>"));
        ebk.setPrevious(1190);
        assertTrue(write(ebk).startsWith("<article-content type='BCE Article' previousEditUnitId='1190' nextEditUnitId='1210'>"));

        FirstParaXML first = new FirstParaXML();
        first.setEu(1001);
        assertEquals("<firstpar>Paris is the capital of France.</firstpar>", write(first));

        DailyContentXML daily = new DailyContentXML();
        // Month 7 and day 14 select the daily content, expected here to carry the Paris title.
        daily.setMonth(7);
        daily.setDay(14);
        assertTrue(write(daily).contains("<title>Paris</title>"));
    }

    public void testSectionBeans() throws Exception {
        // Without a tockey the output contains Introduction; setting tockey 12 gives Geography
        // instead, so the tockey picks which part of edit unit 1001 is written.
        SectionXML section = new SectionXML();
        section.setEu(1001);
        assertTrue(write(section).contains("Introduction"));
        section.setTockey(12);
        assertTrue(write(section).contains("Geography"));

        SectionFirstParaXML para = new SectionFirstParaXML();
        para.setEu(1002);
        assertEquals("<firstpar>Paris grew from an island settlement.</firstpar>", write(para));
        // Tockey 22 moves the bean to a later section of 1002, whose first paragraph differs from
        // the one written with no tockey.
        para.setTockey(22);
        assertEquals("<firstpar>Paris hosted the Olympic Games.</firstpar>", write(para));
    }

    public void testIndexBeans() throws Exception {
        TocXML toc = new TocXML();
        toc.setId(100);
        assertTrue(write(toc).contains("<tocentry eu=\"1002\" tockey=\"22\" tocid=\"504\">Modern Paris</tocentry>"));
        assertTrue(write(new IndexEntryXML(301)).startsWith("<indexentry><entry>Paris</entry>"));
        IdxIdTopicMapXML topicMap = new IdxIdTopicMapXML();
        topicMap.setIdxid(302);
        assertTrue(write(topicMap).contains("<tmentry eu=\"1100\">Marie Curie</tmentry>"));

        HeadEntryXML head = new HeadEntryXML();
        head.setId(301);
        assertEquals("Paris", head.getTitle());
        // After setIdFrom with the string true, id 402 is expected to give Curie, Marie; the flag
        // stays set for the later call with 9999, which gives null.
        head.setIdFrom("true");
        head.setId(402);
        assertEquals("Curie, Marie", head.getTitle());
        head.setId(9999);
        assertNull(head.getTitle());
    }

    public void testAssemblyAndAuthorBeans() throws Exception {
        AssemblyXML assembly = new AssemblyXML();
        assembly.setId(1);
        assertTrue(write(assembly).contains("<caption>The tower at night</caption>"));
        AssemblyXmlTitle title = new AssemblyXmlTitle();
        title.setId(1);
        assertEquals("Eiffel Tower views", write(title));
        AssemblySortedTitle sorted = new AssemblySortedTitle();
        sorted.setId(1);
        assertEquals("eiffel tower views", write(sorted));
        CaptionXML caption = new CaptionXML();
        caption.setId(2);
        assertEquals("An eruption", caption.getCaption());
        AuthorInfoXML author = new AuthorInfoXML();
        author.setId(1);
        assertTrue(write(author).contains("<name>John Smith</name>"));
    }

    public void testArticleTitle() {
        ArticleTitleXML title = new ArticleTitleXML();
        title.setArticleId(110);
        assertEquals("Marie Curie", title.getTitle());
        title.setArticleId(100);
        assertEquals("Paris", title.getTitle());
        title.setArticleId(9999);
        assertNull(title.getTitle());
    }

    public void testAnnalsAuthors() {
        GetAnnalsAuthors authors = new GetAnnalsAuthors();
        authors.setEu(1400);
        // Each result ends with a comma; for 1410 the first name is followed by a bare comma and
        // the last is joined by and, while 1420 gives one name followed by et al.
        assertEquals("Smith John,", authors.getAuthors());
        authors.setEu(1410);
        assertEquals("Jones Mary,Brown Ann and Green Tom,", authors.getAuthors());
        authors.setEu(1420);
        assertEquals("Smith John, et al,", authors.getAuthors());
        authors.setEu(9999);
        assertNull(authors.getAuthors());
    }
}
