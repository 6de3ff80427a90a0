/*
 * Parses a fragment of XML text and keeps only its character data, so tags are dropped and entity
 * references come back as the text the configured entity resolver supplies. All parsing happens in
 * the constructor, which throws on malformed input; toString then returns the collected text.
 */
package com.elmerel.oec.xml;

import com.elmerel.entities.BritannicaEntityResolver;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ResolvedEntityString
    extends DefaultHandler
    implements ContentHandler
{
    private StringBuffer _resolved = null;

    public ResolvedEntityString(String unresolved) throws
        ParserConfigurationException,
        IOException,
        SAXException
    {
        _resolved = new StringBuffer(unresolved.length());

        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = factory.newSAXParser();
        XMLReader xreader = parser.getXMLReader();
        xreader.setEntityResolver(new BritannicaEntityResolver());
        xreader.setContentHandler(this);

        // The fragment is parsed between an opening and a closing resolved tag, so bare text or
        // several top-level elements still form one well-formed document.
        XmlWrapperReader reader = new XmlWrapperReader("resolved");
        reader.getReaderList().add(new StringReader("<resolved>"));
        reader.getReaderList().add(new StringReader(unresolved));
        reader.getReaderList().add(new StringReader("</resolved>"));

        xreader.parse(new InputSource(reader));
    }

    public String toString()
    {
        return _resolved.toString();
    }

    /**
     * The parser may split one text run across several calls; appending in call order keeps the
     * text intact.
     */
    public void characters(char[] buf, int offset, int length)
        throws SAXException
    {
        _resolved.append(buf, offset, length);
    }
}
