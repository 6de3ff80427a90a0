/*
 * Serves the thumbnail_binary column of oecx_binary instead of the full-size binary, using the
 * lookup, scaling and MIME logic inherited from OecImageAssetContentFactory. accept admits
 * OecThumbImageAssetContentIdentifier or a URLIdentifier on the accept path. getContentElement
 * maps an asset id or the URL's id parameter straight to a binary id, without the assembly lookup.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentElement;
import com.elmerel.contentfactory.ContentFactory;
import com.elmerel.contentfactory.ContentFactoryException;
import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.ContentIdentifierFilter;
import com.elmerel.contentfactory.identifiers.AssetContentIdentifier;
import com.elmerel.contentfactory.identifiers.URLIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecThumbImageAssetContentIdentifier;

import org.apache.log4j.Category;

public class OecThumbImageAssetContentFactory
  extends OecImageAssetContentFactory
  implements ContentFactory, ContentIdentifierFilter
{ 
  /* LOG */
  protected Category _log = 
    Category.getInstance(OecThumbImageAssetContentFactory.class);

  /*
   * PUBLIC METHODS
   */
 
  public boolean accept(ContentIdentifier cid)
  {
    if (cid instanceof OecThumbImageAssetContentIdentifier)
    {
      return true;
    }
    else if (cid instanceof URLIdentifier)
    {
      String path = ((URLIdentifier) cid).getPath();
      return getAcceptPath().equals(path);
    }
    else
    {
      return false;
    }
  }

  public ContentElement getContentElement(ContentIdentifier cid)
    throws ContentFactoryException
  {
    if (_log.isDebugEnabled())
    {
      _log.debug("getContentElement(" + cid + ")");
    }

    if (cid instanceof AssetContentIdentifier)
    {
      int binaryId = 
        ((AssetContentIdentifier) cid).getAssetId();
      return getContentElement(cid, binaryId);
    }
    else if (cid instanceof URLIdentifier)
    {
      int binaryId =
        ((URLIdentifier) cid).getIntParameter("id", -1);
      // A missing id parameter gives -1, which goes to the query as is; if no row has that id, the
      // result is null after a warning.
      return getContentElement(cid, binaryId);
    }
    else
    {
      throw new ContentFactoryException(
        "Expected AssetContentIdentifier or URLIdentifier, found " +cid);
    }
  }
  
  public ContentElement getContentElement(ContentIdentifier cid, int binaryId)
    throws ContentFactoryException
  {
    // Passing this class's _log, which hides the parent's field, makes warnings and errors from
    // the shared query carry this class's category.
    return getContentElement(cid, binaryId,
      "select thumbnail_binary, binary_type, filename from oecx_binary where binary_id = ?", _log);
  }

}
