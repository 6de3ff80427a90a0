/*
 * Stand-in for the Elmerel content factory framework's URLIdentifier, which
 * is not available: a path inside the webapp and its query parameters.
 */
package com.elmerel.contentfactory.identifiers;

import java.util.Map;

public class URLIdentifier extends BaseContentIdentifier {

    private String _path;
    private Map _parameters;

    /**
     * @param parameters name to String or String[] values, as a servlet
     *        request's parameter map holds them
     */
    public URLIdentifier(String path, Map parameters) {
        _path = path;
        _parameters = parameters;
    }

    public String getPath() {
        return _path;
    }

    public int getIntParameter(String name, int defaultValue) {
        Object value = _parameters.get(name);
        if (value instanceof String[]) {
            value = ((String[]) value).length > 0 ? ((String[]) value)[0] : null;
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public String toString() {
        return _path + _parameters;
    }
}
