/*
 * Stand-in for Elmerel's Jelly helper, which is not available: finds a
 * Jelly script on the classpath beside a class.
 */
package com.elmerel.jelly;

import java.net.URL;

public class JellyInvoker {

    public static URL getClasspathURL(Class clazz, String name) {
        return clazz.getResource(name);
    }
}
