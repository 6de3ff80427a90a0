/*
 * Stores the tockey that the nearest enclosing SectionLookupsTag derived from its pointer, boxed
 * as an Integer, under the tag's attribute name and scope.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

public class SetTockeyTag extends SetAttributeTag {
      
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() {
    	this.setTockey();
      return this.SKIP_BODY;
	}
	
    /**
     * Places the tockey of the enclosing SectionLookupsTag
     * in the requested scope with the given key.
     */
    private void setTockey() {
        try {
               // The tockey was computed in the ancestor's doStartTag, so this tag must be nested
               // in that tag's body to see it.
               SectionLookupsTag lookupsTag =
                   (SectionLookupsTag) TagSupport.findAncestorWithClass(
                       this,
                       Class.forName("com.elmerel.oec.jsp.tagext.lookups.SectionLookupsTag"));
   
               // The stored value is 0 when the ancestor had no usable pointer id or pointer type.
               this.setAttribute(this.getAttributeName(),
                   new Integer(lookupsTag.getTockey()), this.getScope());
           } catch (ClassNotFoundException e) {
               e.printStackTrace();
           }        
    }
	
}
