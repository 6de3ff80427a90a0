package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Stores the article id of the nearest enclosing LookupsTag, or subclass, under the attribute name
 * and scope; SKIP_BODY means any body is ignored.
 */
public class SetArticleIdTag extends SetAttributeTag {

     /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {
      this.setArticleId();
      return this.SKIP_BODY;
    }

    // Places the article id of the enclosing LookupsTag
    // in the given scope with the given key.
    private void setArticleId() {
        try {
            // The class is named by string, so a rename breaks only at run time;
            // ClassNotFoundException is printed and no attribute is set.
            LookupsTag lookupsTag =
                (LookupsTag) TagSupport.findAncestorWithClass(
                    this,
                    Class.forName("com.elmerel.oec.jsp.tagext.lookups.LookupsTag"));

            this.setAttribute(this.getAttributeName(),
                new Integer(lookupsTag.getArticleId()), this.getScope());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

}
