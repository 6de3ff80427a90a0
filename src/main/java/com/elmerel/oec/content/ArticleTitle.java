/*
 * Produces an article's text title by fetching the article's XML through ArticleTitleXMLComplete,
 * with its flag set to true, and running that XML through the shared TextTitle.xsl stylesheet
 * loaded from the classpath. The public getTitle does the fetch, and the protected overload only
 * transforms, so a subclass can supply its own XML.
 */
package com.elmerel.oec.content;

import com.elmerel.oec.xml.ArticleTitleXMLComplete;
import com.elmerel.xml.transform.ClasspathTransformSupport;
import com.elmerel.xml.transform.TransformResult;

import java.io.IOException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Category;

/**
 * Supports retrieving text title for an article.
 *
 */
public class ArticleTitle {
    protected Category _log = Category.getInstance(ArticleTitle.class);
    
    public String getTitle(int articleId)
    throws IOException {
        ArticleTitleXMLComplete xmlBean = new ArticleTitleXMLComplete();
        String section = xmlBean.getXML(articleId,true);
        return getTitle(articleId,section);
    }
    
    // get HTML to use for the title given section XML
    protected String getTitle(int articleId,String xml)
    throws IOException {
    	
        
        if ( _log.isDebugEnabled() ) {
            _log.debug("section xml: " + xml);
        }
        
        ClasspathTransformSupport transformer = new ClasspathTransformSupport();
        TransformResult element = null;
        
        try {
            element = transformer.transformXml("xsl/oec/html/shared/TextTitle.xsl", xml);

        }
        catch (TransformerException e) {
            // A TransformerException is rewrapped as an IOException carrying only its text, so
            // callers handle a single checked exception type.
            throw new IOException(e.toString());
        }
        
        return element.getResult();
    }
}
