/*
 * Test replacement for OecEditUnitXmlContentFactory that reads edit unit XML from a classpath
 * resource instead of calling the XML bean. It overrides getContentElement and inherits accept, so
 * it claims the same identifier type as its parent.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.elements.XmlElement;
import com.elmerel.oec.contentfactory.identifiers.OecEditUnitXmlContentIdentifier;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Category;

/**
 * for use in test only.
 * 
 * retrieves XML from local file.
 */
public class MockOecEditUnitXmlContentFactory extends OecEditUnitXmlContentFactory  {
	/**
	 * This field hides the parent's protected _log rather than replacing it; only methods declared
	 * in this class use this one.
	 */
	protected Category _log = Category.getInstance(MockOecEditUnitXmlContentFactory.class);

	public ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException {
		if( _log.isDebugEnabled() ) {
			_log.debug("getContentElement(" + cid + ")");
		}

		int eu = ((OecEditUnitXmlContentIdentifier) cid).getEditUnitId();
		// For edit unit 42 the resource name is editunit.42.xml, resolved from the root of this
		// class's class loader.
		String file = "editunit." + eu + ".xml";
		InputStream in = this.getClass().getClassLoader().getResourceAsStream(file);

		try {
			return new XmlElement(cid, in);
		} catch (IOException e) {
			throw new ContentFactoryException(e);
		}
	}
}
