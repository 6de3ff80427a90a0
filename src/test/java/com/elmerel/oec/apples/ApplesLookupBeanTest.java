/*
 * Checks that one ApplesLookupBean, reused across lookups, fills its other ids from whichever id
 * was set before process, and leaves them null for unknown ids.
 */
package com.elmerel.oec.apples;

import com.elmerel.oec.BaseOecDatabaseTest;

public class ApplesLookupBeanTest extends BaseOecDatabaseTest {

    public ApplesLookupBeanTest(String name) {
        super(name);
    }

    public void testLookups() throws Exception {
        // The assertions tie subject 801, article 100, EbiEu 1100, EbkEu 1200 and EbcArticleId 130
        // together in the test data, so each of these keys is expected to lead back to the others.
        ApplesLookupBean bean = new ApplesLookupBean();
        bean.setSubjectId(new Integer(801));
        bean.process();
        assertEquals(new Integer(100), bean.getEbArticleId());
        assertEquals(new Integer(1100), bean.getEbiEu());

        bean.setEbArticleId(new Integer(100));
        bean.process();
        assertEquals(new Integer(801), bean.getSubjectId());
        assertEquals(new Integer(1200), bean.getEbkEu());

        bean.setEbiEu(new Integer(1100));
        bean.process();
        assertEquals(new Integer(801), bean.getSubjectId());
        assertEquals(new Integer(130), bean.getEbcArticleId());
        assertTrue(bean.isProcessed());
    }

    public void testUnknownSubject() throws Exception {
        ApplesLookupBean bean = new ApplesLookupBean();
        bean.setSubjectId(new Integer(9999));
        bean.process();
        assertNull(bean.getEbArticleId());
        assertNull(bean.getEbEu());

        // Setting a second unknown id after a failed lookup still leaves the article id null, and
        // the bean still reports itself processed.
        bean.setEbEu(new Integer(9999));
        bean.process();
        assertNull(bean.getEbArticleId());
        assertTrue(bean.isProcessed());
    }
}
