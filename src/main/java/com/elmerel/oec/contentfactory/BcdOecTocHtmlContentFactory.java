/*
 * Produces table-of-contents HTML for an article. accept claims BcdOecTocHtmlContentIdentifier.
 * getContentElement reads the article id from it, asks a new BcdToc for the markup and wraps the
 * string in an HtmlElement. Unlike the edit-unit and section factories, it is keyed by an article
 * id rather than an edit unit id.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.contentfactory.elements.HtmlElement;
import com.elmerel.oec.content.BcdToc;
import com.elmerel.oec.contentfactory.identifiers.BcdOecTocHtmlContentIdentifier;

import java.io.IOException;

import org.apache.log4j.Category;

/**
 * Retrieves TOC HTML for the article by calling the TOC HTML bean.
 */
public class BcdOecTocHtmlContentFactory implements ContentFactory, ContentIdentifierFilter {
	private static final Category _log = Category.getInstance(BcdOecTocHtmlContentFactory.class);
	
	public BcdOecTocHtmlContentFactory() {
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentIdentifierFilter#accept(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public boolean accept(ContentIdentifier cid) {
		return cid instanceof BcdOecTocHtmlContentIdentifier;
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentFactory#getContentElement(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException {
		if( _log.isDebugEnabled() ) {
			_log.debug("getContentElement(" + cid + ")");
		}
		
		// This cast is only valid after accept returned true; other identifiers fail it with
		// ClassCastException.
		BcdOecTocHtmlContentIdentifier htmlCid = (BcdOecTocHtmlContentIdentifier) cid;
		
		int articleId = htmlCid.getArticleId();
		BcdToc bean = new BcdToc();

		// content is assigned only by a getToc call that returns; if getToc throws, the method
		// exits before any HtmlElement is built.
		String content = null;
		
		try {
			content = bean.getToc(articleId);
		} catch (IOException e) {
			// The IOException is wrapped, so failures reach callers as ContentFactoryException.
			throw new ContentFactoryException(e);
		}
		
		return new HtmlElement(cid, content);
	}

}
