package com.elmerel.oec.xml;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Tag that truncates its XML body with the LimitXMLByCharacters class.
 */
public class LimitXMLByCharactersTagLib
    extends BodyTagSupport
{
    static void _trimBlanksUsingMarkSupported(Reader reader)
        throws IOException
    {
        // Does nothing unless the reader supports marking.
        if (reader.markSupported())
        {
            reader.mark(1); // Save one chr.

            boolean exit = false;

            do
            {
                int read;

                if (-1 == (read = reader.read()))
                {
                    return;
                }

                switch((char)read)
                {
                    case '\t': case '\n': case '\r': case ' ':
                        reader.mark(1); // Save one chr.
                        break;
                    default:
                        reader.reset(); // Put a chr back.
                        exit = true;
                }
            } while (!exit);
        }
    }

    private boolean apply = true;
    private int limit = 300;

    /**
     * Sets the character limit.
     */
    public void setLimit(int value)
    {
        limit = value;
    }

    /**
     * Sets whether the limit is applied.
     * @param value
     */
    public void setApply(boolean value)
    {
        apply = value;
    }

    /**
     * Buffers the body.
     * @return int
     * @throws JspException
     */
    public int doStartTag()
        throws JspException
    {
        return EVAL_BODY_BUFFERED;
    }

    /**
     * Parses the buffered body and prints the (truncated) result.
     * @return int
     * @throws JspException
     */
    public int doEndTag()
        throws JspException
    {
        // an empty body has no body content: nothing to print
        if (getBodyContent() == null)
        {
            return EVAL_PAGE;
        }
        try
        {
            XMLReader reader = XMLReaderFactory.createXMLReader(
                "org.apache.xerces.parsers.SAXParser");

            OutputFormat of = new OutputFormat("xml", "US-ASCII", false);

            of.setOmitXMLDeclaration(true);

            StringWriter w = new StringWriter();
            XMLSerializer serializer = new XMLSerializer(w, of);

            if (apply)
            {
                LimitXMLByCharacters handler =
                    new LimitXMLByCharacters(serializer.asContentHandler());

                handler.setLimit(limit);
                reader.setContentHandler(handler);
            }
            else
            {
                reader.setContentHandler(serializer.asContentHandler());
            }

            Reader document = getBodyContent().getReader();

            // Skip leading blanks before the document starts.
            LimitXMLByCharactersTagLib._trimBlanksUsingMarkSupported(document);

            reader.parse(new InputSource(document));

            getPreviousOut().print(w.toString());

            return EVAL_PAGE;
        }
        catch (IOException ex)
        {
            throw new JspException(ex.toString());
        }
        catch (SAXException ex)
        {
            throw new JspException(ex.toString());
        }
    }
}
