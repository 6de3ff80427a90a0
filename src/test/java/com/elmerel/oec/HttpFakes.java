/*
 * Builds servlet and JSP objects that tests can hand to servlets, filters and tags without a
 * container. request makes a dynamic proxy that answers only getParameter, getMethod and
 * getRequestURI. Response is a proxy handler that records the content type, the redirect target
 * and every byte written. Page wraps one request and one Response and sends all JspWriter output
 * straight into a StringWriter. Each proxy answers every other method with null, so the code under
 * test may rely only on the members these fakes handle.
 */
package com.elmerel.oec;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;

/**
 * Requests and responses for calling servlets and filters without a container.
 */
public class HttpFakes {

    /**
     * @param params name, value, name, value...
     */
    public static HttpServletRequest request(String uri, String... params) {
        // Parameters are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last name, and a repeated name keeps only its last value: request("/x", "eu", "1",
        // "eu", "2") answers getParameter("eu") with "2".
        final Map<String, String> values = new HashMap<String, String>();
        for (int i = 0; i < params.length; i += 2) {
            values.put(params[i], params[i + 1]);
        }
        // The anonymous handler can capture only a final local, hence the copy of uri.
        final String requestURI = uri;
        return (HttpServletRequest) Proxy.newProxyInstance(HttpFakes.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // Any name not given yields null, as an absent parameter does in a container.
                    if (method.getName().equals("getParameter")) {
                        return values.get(args[0]);
                    }
                    if (method.getName().equals("getMethod")) {
                        return "GET";
                    }
                    // Every other method yields null; for a method with a primitive result, such
                    // as getContentLength, the proxy then throws NullPointerException, so code
                    // under test must not call those.
                    return method.getName().equals("getRequestURI") ? requestURI : null;
                }
            });
    }

    /** Records what a servlet or filter answers. */
    public static class Response implements InvocationHandler {
        /**
         * Public so tests can read what was set; each field stays null until the matching call,
         * and a later call overwrites an earlier one.
         */
        public String contentType;
        public String redirect;
        public final ByteArrayOutputStream body = new ByteArrayOutputStream();

        /**
         * Each call makes a new proxy, but all of them share this handler, so whatever any of them
         * receives lands in the same fields and body.
         */
        public HttpServletResponse proxy() {
            return (HttpServletResponse) Proxy.newProxyInstance(HttpFakes.class.getClassLoader(),
                new Class[] {HttpServletResponse.class}, this);
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("setContentType")) {
                contentType = (String) args[0];
            } else if (name.equals("sendRedirect")) {
                redirect = (String) args[0];
            } else if (name.equals("getWriter")) {
                // A new PrintWriter over body on every call, without auto-flush: written text
                // reaches body only once the caller flushes or closes that writer, and characters
                // are encoded with the platform default charset.
                return new PrintWriter(body);
            } else if (name.equals("getOutputStream")) {
                // Bytes go straight into body with no buffering, so they are visible as soon as
                // they are written.
                return new ServletOutputStream() {
                    public void write(int b) {
                        body.write(b);
                    }
                };
            }
            // As in request, this null makes any method with a primitive result throw
            // NullPointerException.
            return null;
        }
    }

    /** A JSP page for one request: its buffered output is kept in page, what bypasses it in response. */
    public static class Page extends PageContext {
        private final HttpServletRequest _request;
        public final Response response = new Response();
        public final StringWriter page = new StringWriter();
        /**
         * One map serves every scope: the scoped overloads below ignore the scope argument, so a
         * value set in request scope is found in page scope and the reverse.
         */
        private final Map<String, Object> _attributes = new HashMap<String, Object>();
        /**
         * The buffer size and autoFlush passed to JspWriter play no part in output: every write
         * below goes directly to page, so nothing is held back, clear and flush have nothing to
         * act on, and getRemaining reports 0.
         */
        private final JspWriter _out = new JspWriter(8192, false) {
            // Writer's other write overloads end in this method, so they reach page too.
            public void write(char[] buf, int off, int len) { page.write(buf, off, len); }
            public void newLine() { page.write('\n'); }
            public void print(boolean b) { page.write(String.valueOf(b)); }
            public void print(char c) { page.write(c); }
            public void print(int i) { page.write(String.valueOf(i)); }
            public void print(long l) { page.write(String.valueOf(l)); }
            public void print(float f) { page.write(String.valueOf(f)); }
            public void print(double d) { page.write(String.valueOf(d)); }
            // A null array throws NullPointerException on s.length.
            public void print(char[] s) { page.write(s, 0, s.length); }
            // String.valueOf turns a null string or object into the text "null".
            public void print(String s) { page.write(String.valueOf(s)); }
            public void print(Object o) { page.write(String.valueOf(o)); }
            public void println() { newLine(); }
            public void println(boolean b) { print(b); newLine(); }
            public void println(char c) { print(c); newLine(); }
            public void println(int i) { print(i); newLine(); }
            public void println(long l) { print(l); newLine(); }
            public void println(float f) { print(f); newLine(); }
            public void println(double d) { print(d); newLine(); }
            public void println(char[] s) { print(s); newLine(); }
            public void println(String s) { print(s); newLine(); }
            public void println(Object o) { print(o); newLine(); }
            // Clearing does nothing, so output already written cannot be discarded.
            public void clear() { }
            public void clearBuffer() { }
            public void flush() { }
            public void close() { }
            public int getRemaining() { return 0; }
        };

        /**
         * The request is fixed here; initialize below ignores its arguments and never replaces it.
         */
        public Page(HttpServletRequest request) {
            _request = request;
        }

        public ServletRequest getRequest() { return _request; }
        /**
         * A fresh proxy per call, all recording into the same response field, so tests read
         * response whichever proxy the code used.
         */
        public ServletResponse getResponse() { return response.proxy(); }
        public JspWriter getOut() { return _out; }
        /**
         * A null value is stored as is, so getAttribute then answers null just as it does for an
         * absent name.
         */
        public void setAttribute(String name, Object value) { _attributes.put(name, value); }
        public Object getAttribute(String name) { return _attributes.get(name); }
        public void initialize(Servlet s, ServletRequest req, ServletResponse res, String e, boolean b, int i, boolean f) { }
        public void release() { }
        /**
         * No session, context or config exists; code that uses them gets null.
         */
        public HttpSession getSession() { return null; }
        public Object getPage() { return null; }
        public Exception getException() { return null; }
        public ServletConfig getServletConfig() { return null; }
        public ServletContext getServletContext() { return null; }
        public void forward(String path) { }
        public void include(String path) { }
        public void include(String path, boolean flush) { }
        public void handlePageException(Exception e) { }
        public void handlePageException(Throwable t) { }
        public void setAttribute(String name, Object value, int scope) { setAttribute(name, value); }
        public Object getAttribute(String name, int scope) { return getAttribute(name); }
        public Object findAttribute(String name) { return getAttribute(name); }
        public void removeAttribute(String name) { _attributes.remove(name); }
        public void removeAttribute(String name, int scope) { removeAttribute(name); }
        /**
         * Answers PAGE_SCOPE for every name, even one never set.
         */
        public int getAttributesScope(String name) { return PAGE_SCOPE; }
        public Enumeration<String> getAttributeNamesInScope(int scope) { return null; }
        public ExpressionEvaluator getExpressionEvaluator() { return null; }
        public VariableResolver getVariableResolver() { return null; }
        public ELContext getELContext() { return null; }
    }
}
