/*
 * Produces the headword HTML for an index entry. getTitle(int) fetches the entry's headword XML
 * with HeadEntryXMLComplete, and the protected overload transforms it with the shared Title.xsl
 * stylesheet. BcdIndexEntry calls it to fill the textTitle parameter of its index page.
 */
package com.elmerel.oec.content;

import com.elmerel.oec.xml.HeadEntryXMLComplete;
import com.elmerel.xml.transform.ClasspathTransformSupport;
import com.elmerel.xml.transform.TransformResult;

import java.io.IOException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Category;

/**
 * Supports BCD Index Title Support.
 * 
 */
public class HeadEntry {
    protected Category _log = Category.getInstance(HeadEntry.class);
    
    public String getTitle(int indexId)
    throws IOException {
        HeadEntryXMLComplete xmlBean = new HeadEntryXMLComplete();
        String section = xmlBean.getXML(indexId);
        return getTitle(section);
    }
    
    // get html to use for the headword given the headword xml
    protected String getTitle(String xml) throws IOException {
        
        if ( _log.isDebugEnabled() ) {
            _log.debug("headword xml: " + xml);
        }
        
        ClasspathTransformSupport transformer = new ClasspathTransformSupport();
        TransformResult element = null;
        
        try {
            element = transformer.transformXml("xsl/oec/html/shared/Title.xsl", xml);

        }
        catch (TransformerException e) {
            // Stylesheet errors reach callers as an IOException holding the TransformerException's
            // text.
            throw new IOException(e.toString());
        }
        
        return element.getResult();
        
    }
}
