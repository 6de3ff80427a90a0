/*
 * Produces section XML in memory. getContentElement copies the edit-unit id and tockey from an
 * OecSectionXmlContentIdentifier into a new SectionXML bean, lets the bean write into a
 * StringWriter, and wraps the resulting string in an XmlElement. accept admits only that
 * identifier type.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.contentfactory.elements.XmlElement;
import com.elmerel.oec.contentfactory.identifiers.OecSectionXmlContentIdentifier;
import com.elmerel.oec.xml.SectionXML;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.log4j.Category;

public class OecSectionXmlContentFactory
  implements ContentFactory, ContentIdentifierFilter
{ 
  
  /* LOG */
  protected Category _log = 
    Category.getInstance(OecSectionXmlContentFactory.class);

  /*
   * PUBLIC METHODS
   */
 
  public boolean accept(ContentIdentifier cid)
  {
    return (cid instanceof OecSectionXmlContentIdentifier);
  }

  public ContentElement getContentElement(ContentIdentifier cid)
    throws ContentFactoryException
  {
    if (_log.isDebugEnabled())
    {
      _log.debug("getContentElement(" + cid + ")");
    }

    // The cast happens without calling accept, so callers must pass only identifiers that accept
    // approves; any other type raises ClassCastException.
    int eu = ((OecSectionXmlContentIdentifier) cid).getEditUnitId();
    int tockey = ((OecSectionXmlContentIdentifier) cid ).getTockey();

    SectionXML bean = new SectionXML();
    bean.setEu(eu);
    bean.setTockey(tockey);
    try
    {
      StringWriter writer = new StringWriter();
      bean.write(writer);
      return new XmlElement(cid, writer.toString());
    }
    catch (IOException ex)
    {
      // An IOException from the bean's write is rethrown as ContentFactoryException, with the
      // identifier in the message.
      throw new ContentFactoryException("ioexception for cid " + cid, ex);
    }
  }
  
  
}
