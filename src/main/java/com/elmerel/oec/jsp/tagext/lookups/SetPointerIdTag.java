/*
 * Stores the pointer id read by the nearest enclosing PointerIdFromRequestTag, boxed as an
 * Integer, under the tag's attribute name and scope.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

public class SetPointerIdTag extends SetAttributeTag {

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() {
		this.setPointerId();
		return this.SKIP_BODY;
	}

	private void setPointerId() {
		try {
			PointerIdFromRequestTag pointerTag =
				(PointerIdFromRequestTag) TagSupport.findAncestorWithClass(
					this,
					Class.forName("com.elmerel.oec.jsp.tagext.lookups.PointerIdFromRequestTag"));
			// The value is -1 when the request had none of hook, refpt or tocid.
			this.setAttribute(this.getAttributeName(), new Integer(pointerTag.getPointerId()), this.getScope());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

}
