/*
 * Chooses FormatType.HTML or FormatType.XML from the article type id of the nearest enclosing
 * LookupsTag and stores it under the tag's attribute name and scope.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;
import com.elmerel.oec.util.FormatType;

import javax.servlet.jsp.tagext.TagSupport;

public class SetFormatTypeTag extends SetAttributeTag {

	public int doStartTag() {
		this.setFormatType();
		return this.SKIP_BODY;
	}
	
	// Places HTML for the listed article types, XML otherwise,
	// in the requested scope with the given key.
	private void setFormatType() {
		LookupsTag lookupsTag = null;
		try {
			lookupsTag =
				(LookupsTag) TagSupport.findAncestorWithClass(
					this,
					Class.forName("com.elmerel.oec.jsp.tagext.lookups.LookupsTag"));
		}
		catch(ClassNotFoundException e) {
			e.printStackTrace();
		}

		// On the first call after the ancestor's doStartTag, this may run its lazy article type
		// lookup.
		int articleTypeId = lookupsTag.getArticleTypeId();
		
		// Only the listed ids give HTML; any other value, including -1, gives XML. For example,
		// type 9 stores HTML and type 12 stores XML.
		switch(articleTypeId) {
			case 8 :
			case 9 :
			case 10 :
			case 11 :
			case 17 :
			case 20 :
			case 21 :
			case 22 :
			case 23 :
			case 24 :
			case 26 :
			case 29 :
			case 34 :
			case 36 :
			case 40 :
			case 49 :
			case 53 :
				this.setAttribute(this.getAttributeName(), FormatType.HTML, this.getScope());
				break;
				
			default :
				this.setAttribute(this.getAttributeName(), FormatType.XML, this.getScope());
			
		}
		
	}

}
