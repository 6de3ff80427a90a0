/*
 * Reads an edit unit id or an idxref number from the current request when the tag starts, and
 * records which of the two it was as an OECType. Nested tags read both values through the getters,
 * and they can because the body is always included after readRequest has filled the fields.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.util.OECType;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

public class LookupIdFromRequestTag extends TagSupport {
  private int lookupId = -1;
  private OECType idType = null;

  public int getLookupId() {
    return lookupId;
  }

  public OECType getIdType() {
    return idType;
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() {
    this.readRequest();
    return super.EVAL_BODY_INCLUDE;
  }

  // read the lookup id from the request,
  // either an edit unit id or an idxref
  private void readRequest() {
    ServletRequest request = pageContext.getRequest();
    // Reset first so a reused handler does not keep the previous request's id when neither
    // parameter is present; in that case the id stays -1 and the type null.
    lookupId = -1;
    idType = null;

    // eu wins when both parameters are present; a non-numeric value makes parseInt throw
    // NumberFormatException out of doStartTag.
    if(request.getParameter("eu") != null) {
      lookupId = Integer.parseInt(request.getParameter("eu"));
      idType = OECType.EDIT_UNIT_ID;
    }
    else if(request.getParameter("idxref") != null) {
      lookupId = Integer.parseInt(request.getParameter("idxref"));
      idType = OECType.IDXREF;
    }
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#release()
   */
  public void release() {
    lookupId = -1;
    idType = null;
  }
}
