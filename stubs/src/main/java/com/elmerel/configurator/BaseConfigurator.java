/*
 * Stand-in for the Elmerel configurator framework's BaseConfigurator, which
 * is not available: hands property look-ups to its properties loader.
 */
package com.elmerel.configurator;

import com.elmerel.configurator.propertiesLoaders.DefaultClasspathPropertiesLoader;

public class BaseConfigurator {

    private DefaultClasspathPropertiesLoader _loader;

    public BaseConfigurator(DefaultClasspathPropertiesLoader loader) {
        _loader = loader;
    }

    public DefaultClasspathPropertiesLoader getPropertiesLoader() {
        return _loader;
    }

    public String getProperty(String key) {
        return _loader.getProperty(key);
    }
}
