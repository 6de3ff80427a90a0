/*
 * Turns a display-unit request into HTML by choosing between section rendering and whole-edit-unit
 * rendering. accept claims only BcdOecContentDisplayUnitContentIdentifier. getContentElement looks
 * up the edit unit's article and checks whether that article's type is sectioned. It then builds a
 * section or edit-unit HTML identifier and passes it to the factory returned by
 * ContentFactoryFactory.get("oec"). No HTML is produced here; the result is whatever that
 * delegated call returns.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentFactoryFactory;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.oec.contentfactory.identifiers.BcdOecContentDisplayUnitContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.BcdOecEditUnitHtmlContentIdentifier;
import com.elmerel.oec.contentfactory.identifiers.BcdOecSectionHtmlContentIdentifier;
import com.elmerel.oec.sql.Lookups;
import com.elmerel.oec.util.ArticleType;

import org.apache.log4j.Category;

public class BcdOecContentDisplayUnitContentFactory implements ContentFactory, ContentIdentifierFilter {
	private static final Category _log = Category.getInstance(BcdOecContentDisplayUnitContentFactory.class);

	public BcdOecContentDisplayUnitContentFactory() {
		
	}
	
	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentIdentifierFilter#accept(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public boolean accept(ContentIdentifier cid) {
		return (cid instanceof BcdOecContentDisplayUnitContentIdentifier);
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentFactory#getContentElement(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException {
		// The debug guard keeps the string concatenation from running when debug logging is off.
		if( _log.isDebugEnabled() ) {
			_log.debug("getContentElement(" + cid + ")");
		}
		
		ContentElement element = null;
		
		// The cast assumes accept returned true for cid; any other identifier type throws
		// ClassCastException here.
		BcdOecContentDisplayUnitContentIdentifier aduCid = (BcdOecContentDisplayUnitContentIdentifier) cid;
		int eu = aduCid.getEditUnitId();
		int tockey = aduCid.getTockey();
		
		// Look up the article type (entry vs. sectioned) to decide how to get the HTML
		
		
		// now, what if the article is sectioned?  call section html factory.  else, call edit unit html.
		Lookups lookups = new Lookups();
		int[] articleIdAndSeq = lookups.getArticleIdAndSeqNbr(eu);
		// Only element 0 of the returned array is used, as the article id; the other elements play
		// no part in this method.
		int articleTypeId = lookups.getArticleTypeId(articleIdAndSeq[0]);
		
		if( ArticleType.getInstance().isSectionedArticleType(articleTypeId) ) {
			// section html identifier
			BcdOecSectionHtmlContentIdentifier htmlCid =
				new BcdOecSectionHtmlContentIdentifier(eu,tockey);
			element = ContentFactoryFactory.get("oec").getContentElement(htmlCid);
		} else {
			// entry html
			BcdOecEditUnitHtmlContentIdentifier htmlCid =
				new BcdOecEditUnitHtmlContentIdentifier(eu);
			element = ContentFactoryFactory.get("oec").getContentElement(htmlCid);
		}
		
		return element;
	}

}
