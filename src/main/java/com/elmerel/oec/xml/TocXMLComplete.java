package com.elmerel.oec.xml;

import com.elmerel.jelly.JellyInvoker;

import java.io.StringWriter;

import org.apache.commons.jelly.Script;
import org.apache.commons.jelly.XMLOutput;
import org.apache.log4j.Category;

public class TocXMLComplete {

  protected Category _log = Category.getInstance(TocXMLComplete.class);
  /**
   * Gets the XML representation of the TOC for a given article id,
   * built by running the tocXML.jelly script over the stored TOC body.
   */
  public String getXML(int articleId) throws java.io.IOException {
    if (_log.isDebugEnabled()) {
      _log.debug("getEU(" + articleId + ")");
    }
    TocXML articleXml = new TocXML();

    articleXml.setId(articleId);
    try {
      // The whole stored TOC body is buffered in memory before Jelly sees it.
      StringWriter sw = new StringWriter();
      //
      // Get the stored TOC body
      //
      articleXml.write(sw);
      //
      // Set up the Jelly engine.
      //
      org.apache.commons.jelly.Jelly jelly = new org.apache.commons.jelly.Jelly();
      // A new context per call keeps tocBody and toc from carrying over between articles.
      org.apache.commons.jelly.JellyContext jc = new org.apache.commons.jelly.JellyContext();
      //
      // Set up the attributes we'll pass to the tocXML.jelly page.
      //
      jc.setVariable("tocBody", sw.toString());
      //
      // Set up the output from the XML file (not much in this case).
      //
      XMLOutput output = XMLOutput.createDummyXMLOutput();
      //
      // Load the page into Jelly.
      //
      jelly.setUrl(JellyInvoker.getClasspathURL(this.getClass(), "tocXML.jelly"));

      //
      // Set up the Jelly script (the page, after the scriptlets have been processed)
      //
      Script script = jelly.compileScript();
      //
      // Run Jelly.
      //
      script.run(jc, output);
      //
      // Pick out the variable where the script left the generated XML.
      //
      String buf = (String)jc.getVariable("toc");
      if (_log.isDebugEnabled()) {
        _log.debug("xml body: " + buf);
      }
      // This is null if the script never set the toc variable.
      return buf;
    }
    catch (org.apache.commons.jelly.JellyException e) {
      // Jelly failures surface as IOException carrying only the message text; the original
      // exception is not chained.
      throw(new java.io.IOException(e.toString()));
    }
  }

}
