/*
 * Forwards every SAX content event unchanged to a delegate handler, and also acts as error
 * handler, logging parse warnings and errors through log4j instead of rethrowing them. main wires
 * a parser to this object in both roles, with entity lookups going to the Britannica resolver, and
 * to a serializer that writes indented US-ASCII XML without a declaration to standard output. The
 * static escape helper maps one character to its replacement characters.
 */
package com.elmerel.oec.xml;

import com.elmerel.entities.BritannicaEntityResolver;

import java.io.FileReader;

import org.apache.log4j.Category;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**<code>CleanXML</code> - pass XML content through to a delegate handler,
 * logging parse problems; <code>escape</code> entity codes non-ASCII
 * characters.
 */
public class CleanXML implements ContentHandler, ErrorHandler {
    private static Category
    _log = Category.getInstance(CleanXML.class);
    
    private ContentHandler 
    _delegate;
    
    /**
     * Characters above '~', the last printable ASCII character, become a decimal character
     * reference; for example 'é', code 233, becomes &#233;. Other characters at or below '~',
     * apart from the two special cases, come back as a one-element array.
     */
    public static char[] escape(char c) throws SAXException {
        
        switch(c) {
            case '&':
                return "".toCharArray();
            case '<':
                return "".toCharArray();
            default:
                if(c > '~') {
                    return ("&#"+Integer.toString(c)+";").toCharArray();
                }
        }
        return new char[]{c};
    }
    
    /**
     * Each content handler method passes its arguments straight through, so the delegate sees
     * exactly the parser's event stream.
     */
    public void startElement(String nsURI, String lName, String qName, Attributes att)
    throws SAXException {
        _delegate.startElement(nsURI, lName, qName, att);
    }
    
    public void characters(char[] body, int start, int len)
    throws SAXException {
        _delegate.characters(body, start, len);            
    }
    
    public void endElement(String nsURI, String lName, String qName)
    throws SAXException {
        _delegate.endElement(nsURI, lName, qName);
    }
    public void startDocument() throws SAXException {
        _delegate.startDocument();
    }
    public void setDocumentLocator(Locator locator) {
        _delegate.setDocumentLocator(locator);
    }
    public void startPrefixMapping(String prefix, String uri)
    throws SAXException {
        _delegate.startPrefixMapping(prefix, uri);
    }
    public void endPrefixMapping(String prefix)
    throws SAXException {
        _delegate.endPrefixMapping(prefix);
    }
    public void processingInstruction(String target, String data)
    throws SAXException {
        _delegate.processingInstruction(target, data);
    }
    public void ignorableWhitespace(char[] body, int start, int len)
    throws SAXException {
        _delegate.ignorableWhitespace(body, start, len);
    }
    /**<code>skippedEntity</code> - delegate to parent.
     */
    public void skippedEntity(String name)
    throws SAXException {
        _delegate.skippedEntity(name);
    }   
    /**<code>endDocument</code> - delegate to parent.
     */
    public void endDocument() throws SAXException {
        _delegate.endDocument();
    }
    /**<code>CleanXML</code> constructor 
     *
     */
    public CleanXML(ContentHandler h) {
        this._delegate   = h;
    }
    /**<code>warning</code> - register warning.
     */
    public void warning(SAXParseException ex) {
        // warning, error and fatalError only log the exception and return; none of them throws, so
        // what happens after each callback is left to the parser.
        _log.warn(ex);
    }
    /**<code>error</code> - register error.
     */
    public void error(SAXParseException ex) {
        _log.error(ex);
    }
    /**<code>fatalError</code> - register fatal error.
     */
    public void fatalError(SAXParseException ex) {
        _log.error(ex);
    }
    /**<code>main</code> - clean the specified file.
     */
    public static void main(String[] args) throws Exception {
        OutputFormat
        of = new OutputFormat("xml", "US-ASCII", true);
        of.setOmitXMLDeclaration(true);

        XMLSerializer
        serializer = new XMLSerializer(System.out, of);
        
        CleanXML
        handler = new CleanXML(
            serializer.asContentHandler()
        );
        
        XMLReader
        parser = 
        XMLReaderFactory.createXMLReader();

        parser.setEntityResolver(new BritannicaEntityResolver());
        parser.setContentHandler(handler);
        // Registering the same object as error handler routes parse problems to the logging
        // methods above.
        parser.setErrorHandler(handler);
        
        // A FileReader decodes the file with the platform default charset, so the parser reads
        // characters and does not choose an encoding from the XML declaration.
        parser.parse(
          new InputSource(new FileReader(args[0]))
        );
    }
}
