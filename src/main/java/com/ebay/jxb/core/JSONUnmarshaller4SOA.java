/*
 * Selects the "@" attribute prefix and the "__value__" text key, and reads members from the object
 * under the document's first key.
 */
package com.ebay.jxb.core;

import org.json.JSONObject;

/**
 * Reads what JSONMarshaller4SOA writes: the object under its root name, attributes as "@name" and
 * the element value under "__value__".
 */
public class JSONUnmarshaller4SOA extends JSONUnmarshaller {
    public JSONUnmarshaller4SOA() {
        super("@", "__value__");
    }

    @Override
    JSONObject rootObject(JSONObject json) throws Exception {
        // An empty document has no first key, so next() throws; getJSONObject throws if that key's
        // value is not an object.
        return json.getJSONObject(json.keys().next());
    }
}
