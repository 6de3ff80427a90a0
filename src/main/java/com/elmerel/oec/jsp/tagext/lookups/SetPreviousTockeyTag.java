/*
 * Stores the previous tockey computed by the nearest enclosing SectionLookupsTag, boxed as an
 * Integer, under the tag's attribute name and scope.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

public class SetPreviousTockeyTag extends SetAttributeTag {
         
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() {
		this.setPreviousTockey();
		return this.SKIP_BODY;
	}
	
    /**
     * Places the previousTockey of the enclosing SectionLookupsTag
     * in the requested scope with the given key.
     */
    private void setPreviousTockey() {
         try {
                // Searches for SectionLookupsTag specifically, because only it has tockeys; the
                // value is element 1 of the previous lookup made in the ancestor's doStartTag, so
                // this tag must sit in its body.
                SectionLookupsTag lookupsTag =
                    (SectionLookupsTag) TagSupport.findAncestorWithClass(
                        this,
                        Class.forName("com.elmerel.oec.jsp.tagext.lookups.SectionLookupsTag"));
    
                this.setAttribute(this.getAttributeName(),
                    new Integer(lookupsTag.getPreviousTockey()), this.getScope());
            } catch (ClassNotFoundException e) {
                // On a load failure only the trace is printed and no attribute is set.
                e.printStackTrace();
            }
    }
}
