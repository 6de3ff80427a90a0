package com.elmerel.oec.jsp.tagext.imars;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

public class SetMIDTag extends SetAttributeTag
{

	/**
	 * <p>
	 * Constructor for SetMIDTag
	 * </p>
	 *
	 */
	public SetMIDTag()
	{
		super();
	}

	/**
	 * This simply does nothing and skips the body.
	 */
	public int doStartTag()
	{
		// Accepts the inherited name and scope but never stores anything.
		return SKIP_BODY;
	}

}

/**
 * vim: set ts=3 sw=3 et:
 */
