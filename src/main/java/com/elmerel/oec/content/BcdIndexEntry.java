/*
 * Builds HTML for a BCD index entry. It loads the entry's XML, asks HeadEntry separately for the
 * entry's title, and transforms the XML with ImarsIndex.xsl, passing the title as the textTitle
 * stylesheet parameter. Both lookups use the same indexId, and any stylesheet failure surfaces as
 * an IOException.
 */
package com.elmerel.oec.content;

import com.elmerel.oec.xml.IndexEntryXMLComplete;
import com.elmerel.xml.transform.ClasspathTransformSupport;
import com.elmerel.xml.transform.TransformResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Category;

/**
 * Supports BCD Index Entry.
 * 
 */
public class BcdIndexEntry {

	private static final Category _log = Category.getInstance(BcdIndexEntry.class);

	public String getIndexEntry(int indexId)
			throws IOException {

		if (_log.isDebugEnabled()) {
			_log.debug("get idxId(" + indexId + ")");
		}
	
		// get Imars xml for index entry
		IndexEntryXMLComplete xmlBean = new IndexEntryXMLComplete();
		
		String indexEntryXML = xmlBean.getXML(indexId);
		
		// get index entry title 
		HeadEntry parser = new HeadEntry();
		// The title comes from a second fetch and Title.xsl transform inside HeadEntry, not from
		// indexEntryXML.
		String title = parser.getTitle(indexId);
	
		String output = getIndex(title, indexEntryXML);
		_log.debug(output);
		
		return output;
	}

	// get html for index entry given index XML

	protected String getIndex(String title, String indexXML)
			throws IOException {
		if (_log.isDebugEnabled()) {
			_log.debug("section xml: " + indexXML);
		}

		Map<String, String> parms = new HashMap<String, String>();
		// textTitle is the parameter name handed to ImarsIndex.xsl, the same name used for the BCD
		// section stylesheet.
		parms.put("textTitle",title);
		
		ClasspathTransformSupport transformer = new ClasspathTransformSupport();
		TransformResult element = null;

		try {
			element = transformer.transformXml("xsl/oec/html/bcd/ImarsIndex.xsl",
					indexXML,parms);
		} catch (TransformerException e) {
			throw new IOException(e.toString());
		}

		return element.getResult();

	}
}
