/*
 * JSP body tag that parses its buffered body as XML and writes it, re-serialized, to the enclosing
 * page output. doStartTag asks for the body to be buffered. doEndTag strips leading blanks from
 * the body reader, then sends parser events either through the character-limiting filter or
 * straight to the serializer, depending on apply.
 */
package com.elmerel.oec.xml;

import com.elmerel.entities.BritannicaEntityResolver;

import java.io.IOException;
import java.io.Reader;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**<code>CharacterLimitSectionFirstParaXMLTagLib</code> - character limiting
 * XML filter tag.
 */
public class CharacterLimitSectionFirstParaXMLTagLib extends BodyTagSupport {

    private boolean 
    apply = true;
    
    private int
    limit = 300;
    
    /**
     * Passed to the filter only when apply is true; the filter replaces zero or negative values
     * with its own default of 300.
     */
    public void setLimit(int v) {
        limit =  v;
    }

    public void setApply(boolean v) {
        apply =  v;
    }
    /**<code>doStartTag</code> - buffer the tag body.
     * 
     */
    public int doStartTag() throws JspException {
        return EVAL_BODY_BUFFERED;
    }

     /**<code>_trimBlanksUsingMarkSupported</code> -
      * skip leading white space, including carriage returns.
      */
     static void _trimBlanksUsingMarkSupported(Reader in) throws IOException {

         // Readers without mark support are left untouched, so any leading blanks reach the
         // parser.
         if(in.markSupported()) {
             in.mark(1);
             
             boolean
             stop = false;
             do {
                 int
                 z = 0;
                 
                 // End of input ends the loop with the stream already consumed, and reset is not
                 // called.
                 if(-1 == ( z = in.read())) break;
                 
                 // permit vertical and horizontal white space
                 switch((char)z) {
                     case ' ':
                     case '\r':
                     case '\t':
                     case '\n':
                         // Moving the mark past each blank makes the later reset land just before
                         // the first non-blank character; for a newline, two spaces and then
                         // <body>, three marks are set and the next read returns '<'.
                         in.mark(1);
                         break;
                     default:
                         in.reset();
                         stop=true;
                 }
             } while(!stop);             
         }
     }
     
    /**<code>doEndTag</code> - XML filter/output.
     */
    public int doEndTag() throws JspException {
        // an empty body has no body content: nothing to print
        if (getBodyContent() == null)
            return EVAL_PAGE;
        try {
            XMLReader
            parser = XMLReaderFactory.createXMLReader();

            OutputFormat
            of = new OutputFormat("xml", "US-ASCII", true);
            of.setOmitXMLDeclaration(true);
            
            // Output goes to getPreviousOut, the writer enclosing this tag, because the current
            // out is the body buffer that is being read here.
            XMLSerializer
            serializer = new XMLSerializer(getPreviousOut(), of);
            
            if(apply) {
                CharacterLimitSectionFirstParaXML
                filter = new CharacterLimitSectionFirstParaXML(
                    serializer.asContentHandler()
                );
                filter.setLimit(limit);
                parser.setContentHandler(filter);
            } else {
                parser.setContentHandler(serializer.asContentHandler());
            }
            
            parser.setEntityResolver(new BritannicaEntityResolver());
            
            Reader
            in = getBodyContent().getReader();
            _trimBlanksUsingMarkSupported(in);
            
            parser.parse(new InputSource(in));            
        } catch (IOException ex) {
            throw new JspException(ex.toString());
        } catch (SAXException ex) {
            throw new JspException(ex.toString());
        }
        return EVAL_PAGE;
    }
}
