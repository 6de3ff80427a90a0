/*
 * Checks that _appendQuery inserts a query only into matching links between the begin and end
 * markers, editing the buffer in place.
 */
package com.elmerel.oec.html;

import junit.framework.TestCase;

public class AppendQueryURLTagLibTest extends TestCase {

    public void testOnlyLinksBetweenMarkersGetTheQuery() throws Exception {
        StringBuffer html = new StringBuffer("<a href=\"article?eu=1\">out</a>"
            + "<!-- appendquery:begin --><a href=\"article?eu=2\">in</a><a href=\"toc?eu=2\">toc</a>"
            + "<!-- appendquery:end --><a href=\"article?eu=3\">out</a>");
        // Only "article?" links inside the markers change: eu=2 becomes query=paris&eu=2, while
        // the toc link inside and both article links outside stay as they were.
        AppendQueryURLTagLib._appendQuery("href=\"article?", "query=paris&", html);
        assertEquals("<a href=\"article?eu=1\">out</a>"
            + "<!-- appendquery:begin --><a href=\"article?query=paris&eu=2\">in</a><a href=\"toc?eu=2\">toc</a>"
            + "<!-- appendquery:end --><a href=\"article?eu=3\">out</a>", html.toString());
    }
}
