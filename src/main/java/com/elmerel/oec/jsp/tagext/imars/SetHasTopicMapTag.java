package com.elmerel.oec.jsp.tagext.imars;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

/**
 * <p>
 * This tag expects this tag to be inside a imarsTag. It grabs the
 * ImarsAPITag from the context and then sets whether the ImarsAPITag has a
 * topic map as an attribute in the given name and scope
 * 
 */
public class SetHasTopicMapTag extends SetAttributeTag {
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() {
		setHasTopicMap();

		return SKIP_BODY;
	}

	private void setHasTopicMap() {

		try {
			// Must sit inside an ImarsAPITag body.
			ImarsAPITag apiTag = (ImarsAPITag) findAncestorWithClass(this, Class
					.forName("com.elmerel.oec.jsp.tagext.imars.ImarsAPITag"));
			// Stores a Boolean. It is false unless the ancestor's doStartTag found a topic map or
			// was started with the IDXREF type.
			setAttribute(getAttributeName(), new Boolean(apiTag.getHasTopicMap()),getScope());

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}

/** vim: set ts=3 sw=3 et: */
