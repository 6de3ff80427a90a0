package com.elmerel.oec;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Requests and responses for calling servlets and filters without a container.
 */
public class HttpFakes {

    /**
     * @param params name, value, name, value...
     */
    public static HttpServletRequest request(String uri, String... params) {
        final Map<String, String> values = new HashMap<String, String>();
        for (int i = 0; i < params.length; i += 2) {
            values.put(params[i], params[i + 1]);
        }
        final String requestURI = uri;
        return (HttpServletRequest) Proxy.newProxyInstance(HttpFakes.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("getParameter")) {
                        return values.get(args[0]);
                    }
                    if (method.getName().equals("getMethod")) {
                        return "GET";
                    }
                    return method.getName().equals("getRequestURI") ? requestURI : null;
                }
            });
    }

    /** Records what a servlet or filter answers. */
    public static class Response implements InvocationHandler {
        public String contentType;
        public String redirect;
        public final ByteArrayOutputStream body = new ByteArrayOutputStream();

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
                return new PrintWriter(body);
            } else if (name.equals("getOutputStream")) {
                return new ServletOutputStream() {
                    public void write(int b) {
                        body.write(b);
                    }
                };
            }
            return null;
        }
    }
}
