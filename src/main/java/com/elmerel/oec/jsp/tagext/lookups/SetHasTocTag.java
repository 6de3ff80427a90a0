package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Stores a Boolean from the enclosing LookupsTag's hasToc, which queries on each call rather than
 * caching.
 */
public class SetHasTocTag extends SetAttributeTag {

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() {
	 this.setHasToc();
     return this.SKIP_BODY;
   }

   /**
    * Places whether or not the article has a
    * toc in the requested scope with the given
    * key.
    */
   private void setHasToc() {
       try {
           // Looked up by class name string; a failed resolve prints the trace and stores nothing.
           LookupsTag lookupsTag =
               (LookupsTag) TagSupport.findAncestorWithClass(
                   this,
                   Class.forName("com.elmerel.oec.jsp.tagext.lookups.LookupsTag"));

           this.setAttribute(this.getAttributeName(),
               new Boolean(lookupsTag.hasToc()), this.getScope());
       } catch (ClassNotFoundException e) {
           e.printStackTrace();
       }

   }
}
