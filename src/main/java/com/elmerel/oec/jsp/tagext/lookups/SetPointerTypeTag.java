/*
 * Stores the pointer's OECType from the nearest enclosing PointerIdFromRequestTag under the tag's
 * attribute name and scope.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

public class SetPointerTypeTag extends SetAttributeTag {

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() {
		this.setPointerType();
	return this.SKIP_BODY;
	}

	private void setPointerType() {
		try {
			PointerIdFromRequestTag pointerTag =
				(PointerIdFromRequestTag) TagSupport.findAncestorWithClass(
					this,
					Class.forName("com.elmerel.oec.jsp.tagext.lookups.PointerIdFromRequestTag"));
			// The OECType object itself is stored, not its int form; it is EDIT_UNIT_ID when no
			// pointer parameter was present.
			this.setAttribute(this.getAttributeName(), pointerTag.getIdType(), this.getScope());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

}
