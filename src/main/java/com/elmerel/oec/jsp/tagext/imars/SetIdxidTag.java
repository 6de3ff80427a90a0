package com.elmerel.oec.jsp.tagext.imars;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

/**
 * <p>
 * This tag expects this tag to be inside a imarsTag. It grabs the
 * ImarsAPITag from the context and then sets the idxid of the
 * ImarsAPITag as an attribute in the given name and scope
 * 
 */
public class SetIdxidTag extends SetAttributeTag {
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() {

		setIdxid();

		return SKIP_BODY;
	}

  private void setIdxid(){
	try {
		// Must sit inside an ImarsAPITag body.
		ImarsAPITag apiTag = (ImarsAPITag) findAncestorWithClass(this, Class
				.forName("com.elmerel.oec.jsp.tagext.imars.ImarsAPITag"));
		// Stores an Integer. It is -1 unless the ancestor was started with the IDXID type, and a
		// null name stores nothing.
		setAttribute(getAttributeName(), new Integer(apiTag.getIdxid()),getScope());

	} catch (ClassNotFoundException e) {
		e.printStackTrace();
	}
  }
}

/** vim: set ts=3 sw=3 et: */
