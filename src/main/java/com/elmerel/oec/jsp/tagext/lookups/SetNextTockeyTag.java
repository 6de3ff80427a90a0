/*
 * Stores the next tockey computed by the nearest enclosing SectionLookupsTag, boxed as an Integer,
 * under the tag's attribute name and scope.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

public class SetNextTockeyTag extends SetAttributeTag {
      
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() {
    	this.setNextTockey();
      return this.SKIP_BODY;
	}
	
    /**
     * Places the nextTockey of the enclosing SectionLookupsTag
     * in the requested scope with the given key.
     */
    private void setNextTockey() {
        try {
               // Searches for SectionLookupsTag specifically, since a plain LookupsTag has no
               // tockeys; the value was fixed in the ancestor's doStartTag, so this tag must sit
               // in its body.
               SectionLookupsTag lookupsTag =
                   (SectionLookupsTag) TagSupport.findAncestorWithClass(
                       this,
                       Class.forName("com.elmerel.oec.jsp.tagext.lookups.SectionLookupsTag"));
   
               this.setAttribute(this.getAttributeName(),
                   new Integer(lookupsTag.getNextTockey()), this.getScope());
           } catch (ClassNotFoundException e) {
               // On a load failure only the trace is printed and the attribute is left unset.
               e.printStackTrace();
           }        
    }
	
}
