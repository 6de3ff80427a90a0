package com.elmerel.oec.content;

import com.elmerel.oec.xml.TocXMLComplete;
import com.elmerel.xml.transform.ClasspathTransformSupport;
import com.elmerel.xml.transform.TransformResult;

import java.io.IOException;

import javax.xml.transform.TransformerException;

/**
 * Supports BCD Table of Contents
 * 
 *
 */
public class BcdToc {
    
    
    /**
     * Fetches the table of contents XML for the article and renders it with Toc.xsl. No stylesheet
     * parameters are passed.
     */
    public String getToc(int articleId)
    throws IOException {

	
        // get Imars xml for table of contents
        TocXMLComplete xml = new TocXMLComplete();
        String toc = xml.getXML(articleId);
		
        return transformXml(toc);
    }
    
    // get html for table of contents, given its xml
    
    private String transformXml(String xml)
    throws IOException {
        
        String styleSheetPathname = "xsl/oec/html/bcd/Toc.xsl";
    
        
        // perform Xml transformation
        
        ClasspathTransformSupport transformer = new ClasspathTransformSupport();
        TransformResult element = null;
        
        try {
            element = transformer.transformXml(styleSheetPathname,xml);
        }
        catch (TransformerException e) {
            // Only the message text is kept, so the cause is dropped.
            throw new IOException(e.toString());
        }

        return element.getResult();
    }
    
}
