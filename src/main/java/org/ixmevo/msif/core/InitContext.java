package org.ixmevo.msif.core;

import java.util.HashMap;
import java.util.Map;

import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

/**
 * Holds named initialisation properties of any type. Names must not be null; values may be.
 */
public class InitContext {

    private Map<String, Object> properties = new HashMap<String, Object>();

    /**
     * constructor for InitContext
     */
    public InitContext() {

    }

    /**
     * returns a map of properties with each property represented as a key value pair.
     *
     * @return map containing properties.
     */
    public Map<String, Object> getProperties() {
        // Returns the live map, so callers can change properties directly and skip the null-name
        // check.
        return properties;
    }

    /**
     * API for retrieving property by its name.
     *
     * @param name the property name , must be a String value
     * @return property the property value.
     */
    public Object getProperty(String name) {
        // Returns null both for a missing name and for a name stored with a null value.
        return properties.get(name);
    }

    /**
     * API for setting a property.
     *
     * @param name  the property name
     * @param value the property value
     */
    public void setProperty(String name, Object value) throws ServiceClientException {
        if (name == null) {
            throw new ServiceClientException(new ErrorData(SystemErrors.NULL_PROP_NAME));
        }
        properties.put(name, value);
    }
}
