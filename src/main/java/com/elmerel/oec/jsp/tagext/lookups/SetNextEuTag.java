package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Matches any LookupsTag subclass, so under a SectionLookupsTag the stored id is its section-aware
 * next eu computed at start, not a fresh query.
 */
public class SetNextEuTag extends SetAttributeTag {

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() {
		this.setNextEu();
		return this.SKIP_BODY;
	}

	/**
	 * Places the nextEu of the enclosing LookupsTag
	 * in the requested scope with the given key.
	 */
	private void setNextEu() {
		try {
			LookupsTag lookupsTag =
				(LookupsTag) TagSupport.findAncestorWithClass(
					this,
					Class.forName("com.elmerel.oec.jsp.tagext.lookups.LookupsTag"));

			this.setAttribute(this.getAttributeName(),
				new Integer(lookupsTag.getNextEu()), this.getScope());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	
	
}
