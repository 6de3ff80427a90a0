/*
 * Produces the HTML of one section, addressed by an edit unit id plus a tockey. accept claims
 * BcdOecSectionHtmlContentIdentifier, the identifier type that the display-unit factory creates
 * for sectioned articles. getContentElement reads both values, asks a new BcdSection for the
 * markup and wraps it in an HtmlElement.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.contentfactory.elements.HtmlElement;
import com.elmerel.oec.content.BcdSection;
import com.elmerel.oec.contentfactory.identifiers.BcdOecSectionHtmlContentIdentifier;

import java.io.IOException;

import org.apache.log4j.Category;

/**
 * Content factory for retrieving section HTML
 */
public class BcdOecSectionHtmlContentFactory implements ContentFactory, ContentIdentifierFilter {
	private static final Category _log = Category.getInstance(BcdOecSectionHtmlContentFactory.class);
	
	public BcdOecSectionHtmlContentFactory() {
		
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentIdentifierFilter#accept(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public boolean accept(ContentIdentifier cid) {
		return cid instanceof BcdOecSectionHtmlContentIdentifier;
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentFactory#getContentElement(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException {
		if( _log.isDebugEnabled() ) {
			_log.debug("getContentElement(" + cid + ")");
		}
		
		// This cast assumes accept passed; other identifier types throw ClassCastException.
		BcdOecSectionHtmlContentIdentifier htmlCid = (BcdOecSectionHtmlContentIdentifier) cid;
		
		int eu = htmlCid.getEditUnitId();
		int tockey = htmlCid.getTockey();
		
		BcdSection section = new BcdSection();
		
		try {
			// The HtmlElement is built inside the try, so an IOException thrown while getting the
			// section is rethrown as ContentFactoryException instead of escaping.
			return new HtmlElement(cid, section.getSection(eu,tockey));
		} catch (IOException e) {
			throw new ContentFactoryException(e);
		}
	}
	
}
