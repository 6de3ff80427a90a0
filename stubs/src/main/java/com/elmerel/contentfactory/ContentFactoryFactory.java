/*
 * Stand-in for the Elmerel content factory framework's registry, which is
 * not available: contentfactory.properties lists, under a name, the factories
 * to try in order and the properties each one is given; the factory returned
 * for that name hands an identifier to the first of them that accepts it.
 * A property value may name a configurator property as ${key}.
 */
package com.elmerel.contentfactory;

import com.elmerel.configurator.propertiesLoaders.DefaultClasspathPropertiesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

public class ContentFactoryFactory {

    public static final String RESOURCE_NAME = "contentfactory.properties";

    private static final Category _log = Category.getInstance(ContentFactoryFactory.class);

    private static final Map _registry = new HashMap();

    public static synchronized ContentFactory get(String name) throws ContentFactoryException {
        ContentFactory factory = (ContentFactory) _registry.get(name);
        if (factory == null) {
            factory = create(name);
            _registry.put(name, factory);
        }
        return factory;
    }

    private static ContentFactory create(String name) throws ContentFactoryException {
        final List factories = createFactories(name);
        return new ContentFactory() {
            public ContentElement getContentElement(ContentIdentifier cid) throws ContentFactoryException {
                for (int i = 0; i < factories.size(); i++) {
                    Object factory = factories.get(i);
                    if (((ContentIdentifierFilter) factory).accept(cid)) {
                        return ((ContentFactory) factory).getContentElement(cid);
                    }
                }
                throw new ContentFactoryException("no factory accepts " + cid);
            }
        };
    }

    private static List createFactories(String name) throws ContentFactoryException {
        Properties props = new Properties();
        InputStream in = ContentFactoryFactory.class.getClassLoader().getResourceAsStream(RESOURCE_NAME);
        if (in == null) {
            throw new ContentFactoryException(RESOURCE_NAME + " not found");
        }
        try {
            props.load(in);
        } catch (IOException ex) {
            throw new ContentFactoryException("unable to read " + RESOURCE_NAME, ex);
        } finally {
            try { in.close(); } catch (IOException e) { }
        }
        String list = props.getProperty(name + ".factories");
        if (list == null) {
            throw new ContentFactoryException("no factories named " + name);
        }
        List factories = new ArrayList();
        for (StringTokenizer tok = new StringTokenizer(list, ", "); tok.hasMoreTokens(); ) {
            String prefix = name + "." + tok.nextToken() + ".";
            try {
                Object factory = Class.forName(props.getProperty(prefix + "class")).newInstance();
                Method[] methods = factory.getClass().getMethods();
                for (int i = 0; i < methods.length; i++) {
                    String method = methods[i].getName();
                    if (!method.startsWith("set") || methods[i].getParameterTypes().length != 1) {
                        continue;
                    }
                    String value = props.getProperty(prefix
                        + Character.toLowerCase(method.charAt(3)) + method.substring(4));
                    if (value == null) {
                        continue;
                    }
                    value = DefaultClasspathPropertiesLoader.resolve(value.trim());
                    Class type = methods[i].getParameterTypes()[0];
                    if (type == int.class) {
                        methods[i].invoke(factory, new Object[] {Integer.valueOf(value)});
                    } else if (type == String.class) {
                        methods[i].invoke(factory, new Object[] {value});
                    }
                }
                factories.add(factory);
            } catch (Exception ex) {
                _log.error("unable to create factory " + prefix, ex);
                throw new ContentFactoryException("unable to create factory " + prefix, ex);
            }
        }
        return factories;
    }
}
