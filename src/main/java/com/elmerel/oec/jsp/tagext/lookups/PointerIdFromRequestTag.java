/*
 * Takes the first of the hook, refpt and tocid request parameters, checked in that order, parses
 * it as the pointer id and records which OECType it came from. Nested tags read both values
 * through the getters, because doStartTag fills them before the body is included.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.util.OECType;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

public class PointerIdFromRequestTag extends TagSupport {
  private int pointerId = -1;
  private OECType idType = null;

  public int getPointerId() {
    return pointerId;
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

  public void readRequest() {
    ServletRequest request = pageContext.getRequest();

    // Every branch sets both fields, so no reset is needed before the checks; a non-numeric value
    // throws NumberFormatException out of doStartTag.
    if(request.getParameter("hook") != null) {
      pointerId = Integer.parseInt(request.getParameter("hook"));
      idType = OECType.HOOK;
    }
    else if(request.getParameter("refpt") != null) {
      pointerId = Integer.parseInt(request.getParameter("refpt"));
      idType = OECType.REFPT;
    }
    else if(request.getParameter("tocid") != null) {
      pointerId = Integer.parseInt(request.getParameter("tocid"));
      idType = OECType.TOCID;
    }
    else {
      // no pointer parameter given;
      // default the id type to edit unit id
      pointerId = -1;
      // With no pointer parameter the id is -1 and the type falls back to EDIT_UNIT_ID, so after
      // readRequest the type is never null.
      idType = OECType.EDIT_UNIT_ID;
    }
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#release()
   */
  public void release() {
    pointerId = -1;
    idType = null;
  }
}
