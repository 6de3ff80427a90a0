/*
 * Stand-in for the Elmerel configurator framework's classpath properties
 * loader, which is not available: reads configurator.properties from the
 * classpath, overlaid by the custom resource that a database test names.
 */
package com.elmerel.configurator.propertiesLoaders;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

public class DefaultClasspathPropertiesLoader {

    public static final String RESOURCE_NAME = "configurator.properties";

    private static final Category _log = Category.getInstance(DefaultClasspathPropertiesLoader.class);

    private static String _customResourceName = null;

    private static final DefaultClasspathPropertiesLoader _shared = new DefaultClasspathPropertiesLoader();

    private Properties _properties = null;
    private String _loadedCustomName = null;

    /**
     * Names a resource whose properties override configurator.properties;
     * null goes back to configurator.properties alone.
     */
    public static synchronized void setCustomResourceName(String name) {
        _customResourceName = name;
    }

    public synchronized void loadProperties() {
        Properties props = new Properties();
        read(RESOURCE_NAME, props);
        _loadedCustomName = _customResourceName;
        if (_loadedCustomName != null) {
            read(_loadedCustomName, props);
        }
        _properties = props;
    }

    public synchronized String getProperty(String key) {
        if (_properties == null || !same(_loadedCustomName, _customResourceName)) {
            loadProperties();
        }
        return _properties.getProperty(key);
    }

    /**
     * Replaces each ${key} in the value with that configurator property.
     */
    public static String resolve(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        int pos = 0;
        int start;
        while ((start = value.indexOf("${", pos)) != -1) {
            int end = value.indexOf('}', start);
            if (end == -1) {
                break;
            }
            result.append(value.substring(pos, start));
            String replacement = _shared.getProperty(value.substring(start + 2, end));
            result.append(replacement == null ? "" : replacement);
            pos = end + 1;
        }
        result.append(value.substring(pos));
        return result.toString();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static void read(String resource, Properties props) {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
        if (in == null) {
            in = DefaultClasspathPropertiesLoader.class.getClassLoader().getResourceAsStream(resource);
        }
        if (in == null) {
            _log.warn("resource not found: " + resource);
            return;
        }
        try {
            props.load(in);
        } catch (IOException ex) {
            _log.error("unable to read " + resource, ex);
        } finally {
            try { in.close(); } catch (IOException e) { }
        }
    }
}
