/*
 * Stores the id read by the nearest enclosing LookupIdFromRequestTag, boxed as an Integer, under
 * the tag's attribute name and scope.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

public class SetLookupIdTag extends SetAttributeTag {

	 /* (non-Javadoc)
	   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	   */
	  public int doStartTag() {
		this.setLookupId();
		return this.SKIP_BODY;
	  }

	  private void setLookupId() {
	      try {
	          LookupIdFromRequestTag lookupTag =
	              (LookupIdFromRequestTag) TagSupport.findAncestorWithClass(
	                  this,
	                  Class.forName("com.elmerel.oec.jsp.tagext.lookups.LookupIdFromRequestTag"));
	          // The value is -1 when the request carried neither eu nor idxref.
	          this.setAttribute(this.getAttributeName(), new Integer(lookupTag.getLookupId()), this.getScope());
	      } catch (ClassNotFoundException e) {
	          e.printStackTrace();
	      }
	      
	  }

}
