package com.elmerel.oec.jsp.tagext;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * User defines an attribute name and a scope variable. This tag can then be
 * used in child classes so that when #setAttribute is called an attribute is
 * defined in the scope and name defined by this tag.
 */
public class SetAttributeTag extends TagSupport {

    private String attributeName = null;
    /**
     * Defaults to page scope. Any other value must be one of the four names that setAttribute
     * accepts, or nothing is stored.
     */
    private String scope = "page";

    public SetAttributeTag() {
    }

    /**
     * <p>
     * The name of the attribute
     * </p>
     * 
     * @return String
     */
    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String s) {
        this.attributeName = s;
    }

    /**
     * <p>
     * Scope the attribute will be in
     * </p>
     * 
     * @return String
     */
    public String getScope() {
        return scope;
    }

    public void setScope(String s) {
        this.scope = s;
    }

    /**
     * <p>
     * Utility method for setting an attirbute to the given value.
     * </p>
     * 
     * @param s
     *            The attributeName
     * @param object
     *            the value
     * @param scope
     *            The scope the attribute should reside in ("page", "request",
     *            "session", "application"). Unknown values set nothing
     */
    public void setAttribute(String s, Object object, String scope) {

        // A null name stores nothing. Scope names are matched case-sensitively, so "Page" counts
        // as unknown and also stores nothing.
        if (s != null) {
            // This starting value is always replaced below, or the method returns first.
            int scopeType = PageContext.PAGE_SCOPE;

            if (scope.equals("page")) {
                scopeType = PageContext.PAGE_SCOPE;
            } else if (scope.equals("request")) {
                scopeType = PageContext.REQUEST_SCOPE;
            } else if (scope.equals("session")) {
                scopeType = PageContext.SESSION_SCOPE;
            } else if (scope.equals("application")) {
                scopeType = PageContext.APPLICATION_SCOPE;
            } else {
                // Only set the attribute if scope is recognized
                return;
            }

            pageContext.setAttribute(s, object, scopeType);
        }

    }

    /**
     * <p>
     * Release variable
     * </p>
     * 
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    @Override
    public void release() {
        // Restores the field defaults so a reused handler starts with no name and page scope.
        attributeName = null;
        scope = "page";
    }

}

/** vim: set ts=3 sw=3 et: */
