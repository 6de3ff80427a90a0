/*
 * Checks small text helpers and two type tables: citation titles are capitalised word by word with
 * joining words such as of and and kept lower case except at the start, search text is lower-cased
 * with punctuation dropped, and the type tables answer by number or by name, throwing
 * IllegalArgumentException for a value they lack.
 */
package com.elmerel.oec.util;

import junit.framework.TestCase;

public class UtilTest extends TestCase {

    public void testCitationTitle() {
        assertEquals("The History of the World and Its Peoples",
            new ParseCitationTitle().parse("the history Of The world AND its peoples"));
    }

    public void testImarsSearchText() {
        // Outer spaces are trimmed, inner runs of spaces become one, the comma, apostrophe and
        // parentheses vanish without leaving a gap, and null gives an empty string.
        assertEquals("hello worlds best", new ImarsSearchTextConversion("  Hello, World's  (best)  ").imarsConversion());
        assertEquals("", new ImarsSearchTextConversion(null).imarsConversion());
    }

    public void testArticleTypes() {
        ArticleType types = ArticleType.getInstance();
        assertTrue(types.isSectionedArticleType(1));
        assertFalse(types.isSectionedArticleType(45));
        assertFalse(types.isSectionedArticleType(20));
        assertTrue(types.isHtmlArticleType(17));
        assertFalse(types.isHtmlArticleType(16));
    }

    public void testTopicMapTypes() {
        TopicMapType types = TopicMapType.getInstance();
        assertEquals("images", types.getTopicMapNameForType(17));
        assertEquals(14, types.getTopicMapTypeForName("MAPS"));
        try {
            types.getTopicMapNameForType(2);
            fail("type 2 has no name");
        } catch (IllegalArgumentException expected) {
        }
        try {
            types.getTopicMapTypeForName("summary");
            fail("summary has no type");
        } catch (IllegalArgumentException expected) {
        }
    }
}
