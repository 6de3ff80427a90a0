/*
 * Renders an article held in a page attribute. doStartTag reads the string stored under the
 * configured name, passes it through ClassicsParser.parseClassicsArticle, and writes the result to
 * the page output, skipping any body.
 */
package com.elmerel.oec.jsp.tagext.html;

import com.elmerel.oec.html.ClassicsParser;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.tagext.TagSupport;

public class ClassicsParserTag extends TagSupport {
	private String attName;

	public void setAttributeName(String attName) {
		this.attName = attName;
	}
	
	public String getAttributeName() {
		return attName;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() {
		
		// The single-argument getAttribute looks only in page scope, so the article must be stored
		// there.
		String article = (String) pageContext.getAttribute(attName);
		try {
			Writer writer = pageContext.getOut();
			ClassicsParser parser = new ClassicsParser();
			writer.write(parser.parseClassicsArticle(article));
		}
		catch (IOException ex) {
			ex.printStackTrace(System.err);
		}

		return SKIP_BODY;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#release()
	 */
	public void release() {
		attName = null;
	}
}
