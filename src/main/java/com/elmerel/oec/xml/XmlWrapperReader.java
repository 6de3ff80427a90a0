/*
 * Builds a reader that yields an XML declaration and a DOCTYPE ahead of one or more body readers,
 * read in sequence. The DOCTYPE names the given root element and pulls in a parameter entity of
 * default entities.
 */
package com.elmerel.oec.xml;

import com.elmerel.io.SequenceReader;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public class XmlWrapperReader extends SequenceReader {

  private static final String _HEAD1 = "<?xml version=\"1.0\" ?>\n<!DOCTYPE ";
  private static final String _HEAD2 = " [\n <!ENTITY % default.oec.entities SYSTEM \"http://www.elmerel.com/entities/oec/default\">\n %default.oec.entities;\n]>\n";

  public XmlWrapperReader(String basename) {
    // The buffer is sized to the exact summed length, so it never grows; for example, a basename
    // of "article" yields <!DOCTYPE article [ ... ]>.
    getReaderList().add(new StringReader(new StringBuffer(_HEAD1.length() +
        _HEAD2.length() + basename.length()).append(_HEAD1).append(basename).append(_HEAD2).toString()));
  }

  public XmlWrapperReader(String basename, String body) {
    this(basename, new StringReader(body));
  }

  public XmlWrapperReader(String basename, Reader body) {
    // Chaining to the one-argument constructor puts the header first, so the body is read after
    // it.
    this(basename);
    getReaderList().add(body);
  }

  public XmlWrapperReader(String basename, List readerList) {
    this(basename);
    // The readers are appended after the header in the list's own order.
    getReaderList().addAll(readerList);
  }



}
