/*
 * Produces the headword HTML for a section by fetching the section's XML for an edit unit and
 * tockey with BcdSectionXMLComplete, flag set to true, and running it through SectionTitle.xsl.
 * The public method fetches, and the protected overload only transforms, so callers that already
 * hold section XML can reuse the transform. BcdSection uses the result as its textTitle parameter.
 */
package com.elmerel.oec.content;

import com.elmerel.oec.xml.BcdSectionXMLComplete;
import com.elmerel.xml.transform.ClasspathTransformSupport;
import com.elmerel.xml.transform.TransformResult;

import java.io.IOException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Category;

/**
 * Supports BCD Section Title Support.
 *
 */
public class BcdSectionTitle {
    protected Category _log = Category.getInstance(BcdSectionTitle.class);
    
    public String getSectionTitle(int editUnit,int tockey)
    throws IOException {
        if ( _log.isDebugEnabled() ) {
            _log.debug("get eu(" + editUnit + ") and tockey(" + tockey + ")");
        }
        
        BcdSectionXMLComplete xmlBean = new BcdSectionXMLComplete();
        // The third argument is true here, while BcdSection passes false for the body XML; the
        // effect of the flag lies inside BcdSectionXMLComplete.
        String section = xmlBean.getXML(editUnit,tockey,true);
        return getSectionTitle(section);
    }
    
    // get html to use the headword for section given the section xml
    protected String getSectionTitle(String sectionXML) throws IOException {
        
        if ( _log.isDebugEnabled() ) {
            _log.debug("section xml: " + sectionXML);
        }
        
        ClasspathTransformSupport transformer = new ClasspathTransformSupport();
        TransformResult element = null;
        
        try {
            element = transformer.transformXml("xsl/oec/html/bcd/SectionTitle.xsl", sectionXML);

        }
        catch (TransformerException e) {
            throw new IOException(e.toString());
        }
        
        return element.getResult();
        
    }
}
