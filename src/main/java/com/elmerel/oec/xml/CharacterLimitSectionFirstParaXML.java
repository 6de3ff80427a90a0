package com.elmerel.oec.xml;

import com.elmerel.entities.BritannicaEntityResolver;

import java.io.FileInputStream;
import java.util.Stack;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**<code>CharacterLimitSectionFirstParaXML</code> - filter XML content 
 * retaining only abstract formatting tags. If the total amount of text
 * is in excess of the specified limit (300 by default), terminate at 
 * the first word that starts after the limit.
 */
public class CharacterLimitSectionFirstParaXML implements ContentHandler {
    private static int 
    DEFAULT_LIMIT = 300;
    
    private int
    limit = DEFAULT_LIMIT;
    
    private Stack 
    tags;
    
    private boolean 
    ignorable,    // ignored or thru
    countable,
    startCount;   // start of body
    
    private int 
    characters;
    
    private ContentHandler 
    delegate;
    
    public void setLimit(int v) {
        limit = v > 0 ? v : DEFAULT_LIMIT;
    }
    
    /**<code>isIgnorable</code> - true if the text of the current tag is
     * passed through without letter counting; also sets
     * <code>countable</code>.
     */
    protected boolean isIgnorable() {
        String tagName = "";
        
        if(tags.empty()) return false;
        
        tagName   = (String)tags.peek();
        countable = "".equals(tagName);
        
        return "charfont".equals(tagName) 
            || countable
            || "charemph".equals(tagName);
    }
    /**<code>isContinuable</code> - true if another sequence of characters
     * may be added to the content handler; false otherwise.
     */
    protected boolean isContinuable() {
        return characters < limit;
    }
    
    /**<code>isCountable</code> - true if this character should contribute
     * to the character count; false otherwise.
     */
    protected static boolean isCountable(char c) {
        return Character.isLetter(c);
    }
    
    /**<code>endOnWord</code> - break the text at a word.
     */
    protected void endOnWord(
        int         stop, 
        char []     body, 
        int         start, 
        int         len) throws SAXException {

        String
        s = new String(body, start, len);
        int
        x = s.indexOf(' ', stop - start);

        if(x == -1) {
            x = s.lastIndexOf(' ', stop - start);
        }
        if(x == -1 || x == 0) {
            x =  len;
        }
                
        delegate.characters(body, start, x);
        
        if(!Character.isLetterOrDigit(s.charAt(x-1))) {
        	delegate.characters(new char[]{' '}, 0, 1);
        }
        delegate.characters(new char[]{'\u2026'}, 0, 1);
    }
    
    /**<code>startElement</code> - filter anything other than preformatted
     * text appearing in the abstract.
     */
    public void startElement(String uri, String name, String qName, Attributes atts)
    throws SAXException {
        if(!isContinuable()) {
            return;
        }
        tags.push(name.toLowerCase());
        
        this.ignorable = isIgnorable();
        
        delegate.startElement(uri, name, qName, atts);
        
        if(!startCount && "body".equals(name)) {
            startCount = true;
        }
    }
    
    /**<code>characters</code> - count characters; delegate on limit.
     */
    public void characters(char[] body, int start, int len)
    throws SAXException {
        if(!isContinuable()) {
            return;
        }
        if(!ignorable) {
            for(int i = start, stop = start + len; i < stop; i++) {

                if(startCount && isCountable(body[i])) {
                    characters++;
                }
                if(!isContinuable()) {
                    endOnWord(i, body, start, len);
                    return;                    
                }
            }
            delegate.characters(body, start, len);
        } else {
            if(countable) {
                characters += len;
                countable   = false;
            }
            delegate.characters(body, start, len);
        }       
    }
    
    /**<code>endElement</code> - filter anything other than preformatted
     * text appearing in the abstract.
     */
    public void endElement(String uri, String name, String qName)
    throws SAXException {
    	
        if(!isContinuable()) return;
       
        if(!tags.empty()) {
            tags.pop();
        } else {
            return;
        }       
        
        ignorable  = isIgnorable();
        
        delegate.endElement(uri, name, qName);
    }
    /**<code>startDocument</code> - intialize state, delegate to parent.
     */
    public void startDocument() throws SAXException {
        delegate.startDocument();

        this.characters = 0;
        this.startCount = false;
        this.ignorable  = false;
        this.countable  = false;
        
        tags = new Stack();
    }
    /**<code>setDocumentLocator</code> - delegate to parent.
     */
    public void setDocumentLocator(Locator locator) {
        delegate.setDocumentLocator(locator);
    }
    /**<code>startPrefixMapping</code> - delegate to parent.
     */
    public void startPrefixMapping(String prefix, String uri)
    throws SAXException {
        delegate.startPrefixMapping(prefix, uri);
    }
    /**<code>endPrefixMapping</code> - delegate to parent.
     */
    public void endPrefixMapping(String prefix)
    throws SAXException {
        delegate.endPrefixMapping(prefix);
    }
    /**<code>processingInstruction</code> - delegate to parent.
     */
    public void processingInstruction(String target, String data)
    throws SAXException {
        delegate.processingInstruction(target, data);
    }
    /**<code>ignorableWhitespace</code> - delegate to parent.
     */
    public void ignorableWhitespace(char[] body, int start, int len)
    throws SAXException {
        delegate.ignorableWhitespace(body, start, len);
    }
    /**<code>skippedEntity</code> - delegate to parent.
     */
    public void skippedEntity(String name)
    throws SAXException {
        delegate.skippedEntity(name);
    }   
    /**<code>endDocument</code> - unwind element stack.
     */
    public void endDocument() throws SAXException {
        while(!tags.empty()) {
            delegate.endElement(null, (String)tags.pop(), null);
        }
        delegate.endDocument();
    }

    /**<code>CharacterLimitSectionFirstParaXML</code> constructor 
     *
     */
    public CharacterLimitSectionFirstParaXML(ContentHandler ch) {
        this.delegate = ch;
    }
    /**<code>main</code> - filter/serialize the specified file.
     */
    public static void main(String[] args) throws Exception {
        OutputFormat
        of = new OutputFormat("xml", "US-ASCII", true);
        of.setOmitXMLDeclaration(true);

        XMLSerializer
        serializer = new XMLSerializer(System.out, of);
        
        CharacterLimitSectionFirstParaXML
        handler = new CharacterLimitSectionFirstParaXML(
            serializer.asContentHandler()
        );
        
        XMLReader
        parser = 
        XMLReaderFactory.createXMLReader();

        parser.setEntityResolver(new BritannicaEntityResolver());
        parser.setContentHandler(handler);
        
        parser.parse(
          new InputSource(new FileInputStream(args[0]))
        );
    }
}
