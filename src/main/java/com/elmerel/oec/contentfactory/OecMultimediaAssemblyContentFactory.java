/*
 * Reuses OecImageAssemblyContentFactory unchanged except for accept, which admits
 * OecMultimediaAssemblyContentIdentifier or a URLIdentifier whose path equals the accept path
 * inherited from the superclass.
 */
package com.elmerel.oec.contentfactory;

import com.elmerel.contentfactory.ContentIdentifier;
import com.elmerel.contentfactory.identifiers.URLIdentifier;
import com.elmerel.oec.contentfactory.identifiers.OecMultimediaAssemblyContentIdentifier;

import org.apache.log4j.Category;

public class OecMultimediaAssemblyContentFactory 
  extends OecImageAssemblyContentFactory
{ 
  /* LOG */
  protected Category _log = 
    Category.getInstance(OecMultimediaAssemblyContentFactory.class);

  /*
   * PUBLIC METHODS
   */
 
  public boolean accept(ContentIdentifier cid)
  {
    if (cid instanceof OecMultimediaAssemblyContentIdentifier)
    {
      return true;
    }
    else if (cid instanceof URLIdentifier)
    {
      String path = ((URLIdentifier) cid).getPath();
      // equals runs on the accept path, so it must be configured before URL identifiers arrive.
      return getAcceptPath().equals(path);
    }
    else
    {
      return false;
    }
  }

}
