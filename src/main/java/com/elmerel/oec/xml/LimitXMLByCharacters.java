package com.elmerel.oec.xml;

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

/**
 * A class that chews up a SAX event stream and passes on a truncated
 * version of it to a delegate handler. Counting starts at the first
 * paragraph and only alphabetical characters are counted; once the limit
 * is reached, the text is cut at a word break.
 */
public class LimitXMLByCharacters
    implements ContentHandler
{
    private static int DEFAULT_LIMIT = 300;
    private int limit = DEFAULT_LIMIT;
    private int characters;
    private ContentHandler delegate;
    private boolean ignorable;
    private boolean startCount;
    private Stack tags;

    public void setLimit(int value)
    {
         limit = value > 0 ? value : DEFAULT_LIMIT;
    }

    /**
     * Convenience method that encodes which tags should be excluded. The only
     * draw back to this method is that it must contain a list of all
     * tags that should not be processed for character data.
     */
    protected boolean isIgnorable()
    {
        if (tags.empty())
        {
            return false;
        }

        String tag = (String)tags.peek();

        return
            "".equals(tag) ||
            "tvarint".equals(tag) ||
            "".equals(tag) ||
            "thumbcap".equals(tag) ||
            "thumbcred".equals(tag);
    }

    /**
     * More ignorable tags: tags with children that shouldn't be processed
     * either. These both must be processed as a starting and endtag.
     */
    protected boolean isIgnorableAndChildren()
    {
        if (tags.empty())
        {
            return false;
        }

        return
            tags.search("title") > 0 ||
            tags.search("ttrans") > 0 ||
            tags.search("headtitle") > 0;
    }

    /**
     * Convenience method, for encapsulation of business logic.
     */
    protected boolean isContinuable()
    {
        return characters < limit;
    }

    /**
     * More special business logic: which characters to consider countable.
     */
    protected static boolean isCountable(char ch)
    {
        return Character.isLetter(ch);
    }

    /**
     * Convenience method, called to stop processing a little after a certain
     * point. Hopefully, it will stop processing on a word.
     */
    protected void endOnWord(
        int position,
        char[] ch, int start, int length)
        throws SAXException
    {
        String value = new String(ch, start, length);
        int len = value.indexOf(' ', position - start);

        if (len == -1)
        {
            len = value.lastIndexOf(' ', position - start);
        }

        if (len == -1)
        {
            len = length;
        }

        delegate.characters(ch, start, len);

        // Only when the cut text does not end on a letter or digit.
        if (len > 0 && !Character.isLetterOrDigit(value.charAt(len - 1)))
        {
            delegate.characters(new char[] {' '}, 0, 1);
        }

        // Marks the end of the truncated text.
        delegate.characters(new char[] {'\u2026'}, 0, 1);
    }

    /**
     * Close any still open elements and delegate an end-document event.
     */
    public void endDocument() throws SAXException
    {
        while (!tags.empty())
        {
            delegate.endElement(null, (String)tags.pop(), null);
        }

        delegate.endDocument();
    }

    /**
     * If the limit has not been reached, pop the mark stack and delegate an
     * end-element event.
     */
    public void endElement(String namespaceURI, String localName, String qName)
        throws SAXException
    {
        if (isContinuable() && !tags.empty())
        {
            tags.pop();
            ignorable = isIgnorable() || isIgnorableAndChildren();

            delegate.endElement(namespaceURI, localName, qName);
        }
    }

    /**
     * Delegate an end prefix mapping event. Will not cause methods to
     * stop processing events.
     */
    public void endPrefixMapping(String prefix)
        throws SAXException
    {
        delegate.endPrefixMapping(prefix);
    }

    /**
     * Delegate an ignorable whitespace event. Will not cause methods to stop
     * processing events.
     */
    public void ignorableWhitespace(char[] ch, int start, int length)
        throws SAXException
    {
        delegate.ignorableWhitespace(ch, start, length);
    }

    /**
     * Delegate a processing instruction. Will not cause methods to stop
     * processing events.
     */
    public void processingInstruction(String target, String data)
        throws SAXException
    {
        delegate.processingInstruction(target, data);
    }

    /**
     * Delegate a set-document-locator event. Will not cause methods to stop
     * processing events.
     */
    public void setDocumentLocator(Locator locator)
    {
        delegate.setDocumentLocator(locator);
    }

    /**
     * Delegate a skipped entity event. Will not cause methods to stop
     * processing events.
     */
    public void skippedEntity(String name)
        throws SAXException
    {
        delegate.skippedEntity(name);
    }

    /**
     * Delegate a start-document event. Always initialize fields so it is
     * foolproof (will not screw up processing if reused).
     */
    public void startDocument()
        throws SAXException
    {
        delegate.startDocument();
        characters = 0;
        startCount = false;
        ignorable = false;
        tags = new Stack();
    }

    /**
     * If the limit has not been reached, delegate a start-element event.
     */
    public void startElement(
        String namespace, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        if (isContinuable())
        {
            tags.push(localName.toLowerCase());
            ignorable = isIgnorable() || isIgnorableAndChildren();

            delegate.startElement(namespace, localName, qName, attributes);

            if (!startCount && ("firstpar".equals(localName) ||
                "".equals(localName)))
            {
                startCount = true;
            }
        }
    }

    /**
     * Delegate a start-prefix-mapping event. Will not cause methods to stop
     * processing events.
     */
    public void startPrefixMapping(String prefix, String uri)
        throws SAXException
    {
        delegate.startPrefixMapping(prefix, uri);
    }

    /**
     * The tough part of the class, returning characters to the next level.
     * If the limit is not reached, call characters. Otherwise, do a lookahead
     * to the first word break, and return characters up to there, updating the
     * character count.
     */
    public void characters(char[] ch, int start, int length)
        throws SAXException
    {
        if (!isContinuable())
        {
            return;
        }

        if (!ignorable)
        {
            // The intent of this code is to chew up character by
            // character, and then, when necessary, determine what word
            // it should break on.

            int max = start + length;

            for (int i = start; i < max; i++)
            {
                if (startCount && isCountable(ch[i]))
                {
                    ++characters;
                }

                if (!isContinuable())
                {
                    endOnWord(i, ch, start, length);

                    return;
                }
            }

            // Could be better optimized to check within above loop, but
            // no big deal.
            delegate.characters(ch, start, length);
        }
        else
        {
            delegate.characters(ch, start, length);
        }
    }

    /**
     * @param delegate The real handler.
     */
    public LimitXMLByCharacters(ContentHandler delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Method to test from the command-line.
     */
    public static void main(String[] args)
        throws Exception
    {
        OutputFormat of = new OutputFormat("xml", "US-ASCII", true);

        of.setOmitXMLDeclaration(true);

        XMLSerializer serializer = new XMLSerializer(System.out, of);

        LimitXMLByCharacters handler =
            new LimitXMLByCharacters(serializer.asContentHandler());

        XMLReader reader = XMLReaderFactory.createXMLReader(
            "org.apache.xerces.parsers.SAXParser");
        reader.setContentHandler(handler);

        reader.parse(new InputSource(System.in));
    }
}
