/*
 * Produces the HTML of a single edit unit. accept claims BcdOecEditUnitHtmlContentIdentifier.
 * getContentElement takes the edit unit id from that identifier, asks a new BcdEditUnit for the
 * markup and wraps the returned string in an HtmlElement built with the original identifier.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.contentfactory.elements.HtmlElement;
import com.elmerel.oec.content.BcdEditUnit;
import com.elmerel.oec.contentfactory.identifiers.BcdOecEditUnitHtmlContentIdentifier;

import java.io.IOException;

import org.apache.log4j.Category;

/**
 * Retrieves HTML for the edit unit by calling the Edit Unit HTML bean.
 */
public class BcdOecEditUnitHtmlContentFactory implements ContentFactory, ContentIdentifierFilter {
	private static final Category _log = Category.getInstance(BcdOecEditUnitHtmlContentFactory.class);
	
	public BcdOecEditUnitHtmlContentFactory() {
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentIdentifierFilter#accept(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public boolean accept(ContentIdentifier cid) {
		return cid instanceof BcdOecEditUnitHtmlContentIdentifier;
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentFactory#getContentElement(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException {
		if( _log.isDebugEnabled() ) {
			_log.debug("getContentElement(" + cid + ")");
		}
		
		// Callers must have passed accept first; any other identifier type fails this cast with
		// ClassCastException.
		BcdOecEditUnitHtmlContentIdentifier htmlCid = (BcdOecEditUnitHtmlContentIdentifier) cid;
		
		int eu = htmlCid.getEditUnitId();
		// A new bean is made for each request, and the factory holds no instance state, so calls
		// share nothing here.
		BcdEditUnit bean = new BcdEditUnit();

		String content = null;
		
		try {
			content = bean.getEditUnit(eu);
		} catch (IOException e) {
			// An IOException from the bean is wrapped, so callers only ever see
			// ContentFactoryException from this method.
			throw new ContentFactoryException(e);
		}
		
		return new HtmlElement(cid, content);
	}

}
