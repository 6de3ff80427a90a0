package com.elmerel.oec.jsp.tagext.imars;

import java.io.IOException;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * This tag expects this tag to be inside a imarsTag. It grabs the
 * ImarsAPITag from the context and then grabs the thesaurus entry xml from
 * the ImarsAPITag. The thesaurus entry xml is written out
 * 
 */
public class ThesaurusEntryXMLTag extends TagSupport {
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() {

		writeXML();

		return SKIP_BODY;
	}

	private void writeXML() {
		try {
			// Must be nested in an ImarsAPITag body.
			ImarsAPITag apiTag = (ImarsAPITag) findAncestorWithClass(this, Class
					.forName("com.elmerel.oec.jsp.tagext.imars.ImarsAPITag"));
			// Always uses the edit unit id, which is -1 or 0 on idxref and idxid pages.
			pageContext.getOut().print(apiTag.getThesaurusEntryXML());
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/** vim: set ts=3 sw=3 et: */
