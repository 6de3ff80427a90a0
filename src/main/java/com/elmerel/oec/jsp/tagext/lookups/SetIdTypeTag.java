/*
 * Stores the OECType recorded by the nearest enclosing LookupIdFromRequestTag under the tag's
 * attribute name and scope.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

public class SetIdTypeTag extends SetAttributeTag {

	  /* (non-Javadoc)
	   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	   */
	  public int doStartTag() {
		this.setIdType();
		return this.SKIP_BODY;
	  }

	  private void setIdType() {
	      try {
	          LookupIdFromRequestTag lookupTag =
	              (LookupIdFromRequestTag) TagSupport.findAncestorWithClass(
	                  this,
	                  Class.forName("com.elmerel.oec.jsp.tagext.lookups.LookupIdFromRequestTag"));
	          // The OECType object itself is stored, not a number, and it is null when the request
	          // had neither eu nor idxref.
	          this.setAttribute(this.getAttributeName(), lookupTag.getIdType(), this.getScope());
	      } catch (ClassNotFoundException e) {
	          e.printStackTrace();
	      }
	      
	  }

}
