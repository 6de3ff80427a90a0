/*
 * A command-line filter that parses XML from standard input, resolving entities through the custom
 * resolver, and writes the parsed document to standard output as indented US-ASCII XML without a
 * declaration.
 */
package com.elmerel.oec.xml;

import com.elmerel.entities.BritannicaEntityResolver;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class ValidateXML {

  public static void main(String[] args) throws Exception {
    // The third argument turns indenting on.
    OutputFormat of = new OutputFormat("xml", "US-ASCII", true);
    of.setOmitXMLDeclaration(true);
    XMLSerializer serializer = new XMLSerializer(System.out, of);
    XMLReader r = XMLReaderFactory.createXMLReader();
    r.setEntityResolver(new BritannicaEntityResolver());
    r.setContentHandler(serializer.asContentHandler());
    // Any parse error escapes main as an exception, so malformed input ends the run.
    r.parse(new InputSource(System.in));

  }
}
