package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Stores the article type id of the nearest enclosing LookupsTag; the first read after its
 * doStartTag triggers the lookup, and later reads reuse it.
 */
public class SetArticleTypeIdTag extends SetAttributeTag {

    /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() {
	 this.setArticleTypeId();
     return this.SKIP_BODY;
   }

   // Places the article type id of the enclosing LookupsTag
   // in the requested scope with the given key.
   private void setArticleTypeId() {
       try {
           // Looked up by class name string; a failed resolve prints the trace and stores nothing.
           LookupsTag lookupsTag =
               (LookupsTag) TagSupport.findAncestorWithClass(
                   this,
                   Class.forName("com.elmerel.oec.jsp.tagext.lookups.LookupsTag"));

           this.setAttribute(this.getAttributeName(),
               new Integer(lookupsTag.getArticleTypeId()), this.getScope());
       } catch (ClassNotFoundException e) {
           e.printStackTrace();
       }

   }

}
