/*
 * Stand-in for Elmerel's classpath transform support, which is not
 * available: runs an XSL stylesheet from the classpath over an XML string
 * with JAXP, resolving the OEC entities with BritannicaEntityResolver.
 */
package com.elmerel.xml.transform;

import com.elmerel.entities.BritannicaEntityResolver;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ClasspathTransformSupport {

    public TransformResult transformXml(String xslResource, String xml) throws TransformerException {
        return transformXml(xslResource, xml, null);
    }

    public TransformResult transformXml(String xslResource, String xml, Map params) throws TransformerException {
        URL xsl = getClass().getClassLoader().getResource(xslResource);
        if (xsl == null) {
            throw new TransformerException("stylesheet not found: " + xslResource);
        }
        try {
            Transformer transformer = TransformerFactory.newInstance()
                .newTransformer(new StreamSource(xsl.toString()));
            if (params != null) {
                for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry param = (Map.Entry) it.next();
                    if (param.getValue() != null) {
                        transformer.setParameter((String) param.getKey(), param.getValue());
                    }
                }
            }
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setEntityResolver(new BritannicaEntityResolver());
            StringWriter out = new StringWriter();
            transformer.transform(new SAXSource(reader, new InputSource(new StringReader(xml))),
                new StreamResult(out));
            return new TransformResult(out.toString());
        } catch (TransformerException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new TransformerException(ex);
        }
    }
}
