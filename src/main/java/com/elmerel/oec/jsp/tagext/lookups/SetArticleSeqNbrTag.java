package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.jsp.tagext.SetAttributeTag;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Stores the edit unit seq nbr of the nearest enclosing LookupsTag, or subclass, under the
 * attribute name and scope; any body is skipped.
 */
public class SetArticleSeqNbrTag extends SetAttributeTag {

    /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() {
     this.setArticleSeqNbr();
     return this.SKIP_BODY;
   }

   // Places the edit unit seq nbr of the enclosing LookupsTag
   // in the given scope with the given key.
   private void setArticleSeqNbr() {
       try {
           // Looked up by class name string; if that name no longer resolves, the stack trace is
           // printed and nothing is stored.
           LookupsTag lookupsTag =
               (LookupsTag) TagSupport.findAncestorWithClass(
                   this,
                   Class.forName("com.elmerel.oec.jsp.tagext.lookups.LookupsTag"));

           this.setAttribute(this.getAttributeName(),
               new Integer(lookupsTag.getSeqNbr()), this.getScope());
       } catch (ClassNotFoundException e) {
           e.printStackTrace();
       }

   }


}
