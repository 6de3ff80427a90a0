package com.elmerel.oec.jsp.tagext.imars;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

/**
 * <p>
 * This tag expects this tag to be inside a imarsTag. It grabs the
 * ImarsAPITag from the context and then sets the edit unit id of the
 * ImarsAPITag as an attribute in the given name and scope
 * 
 */
public class SetEditUnitIdTag extends SetAttributeTag {
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() {

		setEditUnitId();

		return SKIP_BODY;
	}

	private void setEditUnitId() {
		try {
			// Must sit inside an ImarsAPITag body.
			ImarsAPITag apiTag = (ImarsAPITag) findAncestorWithClass(this, Class
					.forName("com.elmerel.oec.jsp.tagext.imars.ImarsAPITag"));
			// The value is boxed as an Integer and is -1 or 0 when no edit unit applies. A null
			// attribute name stores nothing.
			setAttribute(getAttributeName(), new Integer(apiTag.getEditUnitId()),getScope());

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}

/** vim: set ts=3 sw=3 et: */
