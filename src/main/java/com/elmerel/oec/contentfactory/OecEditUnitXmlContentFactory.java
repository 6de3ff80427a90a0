/*
 * Produces the complete XML of an edit unit. accept claims OecEditUnitXmlContentIdentifier.
 * getContentElement reads the edit unit id, asks a new EditUnitXMLComplete bean for the XML string
 * and wraps it in an XmlElement. MockOecEditUnitXmlContentFactory subclasses it and replaces the
 * bean call with a classpath file.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.contentfactory.elements.XmlElement;
import com.elmerel.oec.contentfactory.identifiers.OecEditUnitXmlContentIdentifier;
import com.elmerel.oec.xml.EditUnitXMLComplete;

import java.io.IOException;

import org.apache.log4j.Category;

/**
 * Retrieves XML for the edit unit by calling the Edit Unit XML bean.
 */
public class OecEditUnitXmlContentFactory implements ContentFactory, ContentIdentifierFilter  {
	/**
	 * Protected and per instance; a subclass that declares a field with this name hides it, and
	 * methods declared here keep using this one.
	 */
	protected Category _log = Category.getInstance(OecEditUnitXmlContentFactory.class);


	public OecEditUnitXmlContentFactory() {
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentIdentifierFilter#accept(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public boolean accept(ContentIdentifier cid) {
		return cid instanceof OecEditUnitXmlContentIdentifier;
	}

	/* (non-Javadoc)
	 * @see com.elmerel.contentfactory.ContentFactory#getContentElement(com.elmerel.contentfactory.ContentIdentifier)
	 */
	public ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException {
		if( _log.isDebugEnabled() ) {
			_log.debug("getContentElement(" + cid + ")");
		}
		
		int eu = ((OecEditUnitXmlContentIdentifier) cid).getEditUnitId();
		EditUnitXMLComplete bean = new EditUnitXMLComplete();
		
		try {
			String output = bean.getXML(eu);
			
			// Logs the whole XML body at debug level, so debug output grows with the size of the
			// document.
			if( _log.isDebugEnabled() ) {
				_log.debug("xml body: " + output);
			}
			
			return new XmlElement(cid, output);
		} catch (IOException ex) {
			// The message includes cid, so the exception alone identifies which edit unit request
			// failed.
			throw new ContentFactoryException("ioexception for cid " + cid, ex);
		}
	}

}
