/*
 * Copies the article title of the nearest enclosing LookupsTag, or a subclass of it, into an
 * attribute, using the inherited setAttribute with the tag's attribute name and scope.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

public class SetArticleTitleTag extends SetAttributeTag {

     /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {
      this.setArticleTitle();
      return this.SKIP_BODY;
    }

    // Places the article title in the given scope with the
    // given key.
    private void setArticleTitle() {
        try {
            LookupsTag lookupsTag =
                (LookupsTag) TagSupport.findAncestorWithClass(
                    this,
                    Class.forName("com.elmerel.oec.jsp.tagext.lookups.LookupsTag"));

            // The title was read in the ancestor's doStartTag, so this tag must sit in its body;
            // new String stores a copy of it.
            this.setAttribute(this.getAttributeName(),
                new String(lookupsTag.getArticleTitle()), this.getScope());
        } catch (ClassNotFoundException e) {
            // If the class cannot be loaded, the trace is printed and no attribute is set.
            e.printStackTrace();
        }
    }

}
