/*
 * Test replacement for OecSectionXmlContentFactory that loads section XML from a classpath
 * resource whose name is built from the edit unit id and the tockey. It overrides
 * getContentElement and keeps the inherited accept, so it serves the same identifiers as its
 * parent.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.elements.XmlElement;
import com.elmerel.oec.contentfactory.identifiers.OecSectionXmlContentIdentifier;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Category;

/**
 * for use in test only.
 * 
 * retrieves XML from local file.
 */
public class MockOecSectionXmlContentFactory extends OecSectionXmlContentFactory {
	/**
	 * Declares its own _log, so the method in this class logs under this class's category.
	 */
	protected Category _log = Category.getInstance(MockOecSectionXmlContentFactory.class);

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentFactory#getContentElement(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException {
		if( _log.isDebugEnabled() ) {
			_log.debug("getContentElement(" + cid + ")");
		}

		int eu = ((OecSectionXmlContentIdentifier) cid).getEditUnitId();
		int tockey = ((OecSectionXmlContentIdentifier) cid).getTockey();
		// For edit unit 42 and tockey 7 the resource name is section.42.7.xml, which
		// ClassLoader.getResourceAsStream resolves from the classpath root.
		String file = "section." + eu + "." + tockey + ".xml";
		InputStream in = this.getClass().getClassLoader().getResourceAsStream(file);
		
		try {
			return new XmlElement(cid, in);
		} catch (IOException e) {
			throw new ContentFactoryException(e);
		}
	}

}
