/*
 * Stand-in for Elmerel's architecture settings, which are not available:
 * reads architecture.properties from the classpath. A value may name a
 * configurator property as ${key}.
 */
package com.elmerel.arch;

import com.elmerel.configurator.propertiesLoaders.DefaultClasspathPropertiesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ArchitectureProperties {

    public static final String RESOURCE_NAME = "architecture.properties";

    private static Properties _properties = null;

    public static synchronized String getProperty(String key) {
        if (_properties == null) {
            Properties props = new Properties();
            InputStream in = ArchitectureProperties.class.getClassLoader().getResourceAsStream(RESOURCE_NAME);
            if (in != null) {
                try {
                    props.load(in);
                } catch (IOException ex) {
                    throw new IllegalStateException("unable to read " + RESOURCE_NAME);
                } finally {
                    try { in.close(); } catch (IOException e) { }
                }
            }
            _properties = props;
        }
        return DefaultClasspathPropertiesLoader.resolve(_properties.getProperty(key));
    }
}
