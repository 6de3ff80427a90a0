/*
 * Builds HTML for one section of an edit unit, identified by the edit unit id and tockey pair. It
 * gathers three inputs for that pair: the section title from BcdSectionTitle, the neighbouring
 * positions from Lookups, and the section XML from BcdSectionXMLComplete with its flag set to
 * false. It then runs Section.xsl, passing the title and the next and previous edit unit ids and
 * tockeys as parameters. BcdSectionTitle fetches the same section XML with the flag set to true
 * for its own transform.
 */
package com.elmerel.oec.content;

import com.elmerel.oec.sql.Lookups;
import com.elmerel.oec.util.SectionPaginationInfo;
import com.elmerel.oec.xml.BcdSectionXMLComplete;
import com.elmerel.xml.transform.ClasspathTransformSupport;
import com.elmerel.xml.transform.TransformResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Category;

/**
 * Supports BCD Section.
 * 
 *  
 */
public class BcdSection {

	private static final Category _log = Category.getInstance(BcdSection.class);



	public String getSection(int editUnitId, int tockey)
			throws IOException {
	

		// get section title 

		String title = getSectionTextTitle(editUnitId, tockey);
	
		// get section pagination information
		
		SectionPaginationInfo paginationInfo = getSectionPagination(editUnitId, tockey);
	
			// get Imars xml for section
		
		BcdSectionXMLComplete xmlBean = new BcdSectionXMLComplete();
		String sectionXML = xmlBean.getXML(editUnitId, tockey, false);
		

		// transform to html 
		Map parms = new HashMap();
		parms.put("textTitle",title);
		// The ints are boxed because the parameter map holds objects, and the four keys name the
		// stylesheet's next and previous link parameters.
		parms.put("nextEu",new Integer(paginationInfo.getNextEditUnitId()));
		parms.put("previousEu",new Integer(paginationInfo.getPreviousEditUnitId()));
		parms.put("nextTockey",new Integer(paginationInfo.getNextTockey()));
		parms.put("previousTockey",new Integer(paginationInfo.getPreviousTockey()));
		
		String output = getHtml(sectionXML, parms);
		if (_log.isDebugEnabled()) {
			_log.debug("transform output: " + output);
		}
		
		return output;
		
	}

	// get html for section given section XML


	private String getHtml(String sectionXML,Map parms)
			throws IOException {
		
		ClasspathTransformSupport transformer = new ClasspathTransformSupport();
		TransformResult element = null;
		
		try {
			element = transformer.transformXml("xsl/oec/html/bcd/Section.xsl",
					sectionXML,parms);
		} catch (TransformerException e) {
			// Transformer errors become an IOException carrying only the original exception's
			// text, without its cause.
			throw new IOException(e.toString());
		}
		
		return element.getResult();
	
	}

	//get section text title	
	
	protected String getSectionTextTitle(int editUnitId, int tockey)
			throws IOException {
		BcdSectionTitle sectionTitle = new BcdSectionTitle();
		return (sectionTitle.getSectionTitle(editUnitId,tockey));
	}
	
	//get section pagination information	
	
	protected SectionPaginationInfo getSectionPagination(int editUnitId,
			int tockey) {
		SectionPaginationInfo paginationInfo = new SectionPaginationInfo();
		Lookups sql = new Lookups();
		// getSection calls all four getters on the object returned here, so this result feeds
		// every pagination parameter.
		paginationInfo = sql.getSectionPaginationInfo(editUnitId, tockey);
		
		return paginationInfo;
	}

}
