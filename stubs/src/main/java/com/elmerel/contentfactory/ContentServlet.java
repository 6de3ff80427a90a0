/*
 * Stand-in for the host part of Elmerel's content factory framework, which
 * is not available: serves the factories registered under the init-param
 * "factory" (default "oec") that accept a URLIdentifier, made of the path
 * inside the webapp and the query parameters.
 */
package com.elmerel.contentfactory;

import com.elmerel.contentfactory.identifiers.URLIdentifier;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ContentServlet extends HttpServlet {

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        String name = getInitParameter("factory");
        URLIdentifier cid = new URLIdentifier(req.getServletPath(), req.getParameterMap());
        ContentElement element = null;
        try {
            element = ContentFactoryFactory.get(name == null ? "oec" : name).getContentElement(cid);
        } catch (ContentFactoryException ex) {
            log("no content for " + cid, ex);
        }
        if (element == null) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        byte[] bytes = element.getAsByteArray();
        res.setContentType(element.getMimeType());
        res.setContentLength(bytes.length);
        res.getOutputStream().write(bytes);
    }
}
