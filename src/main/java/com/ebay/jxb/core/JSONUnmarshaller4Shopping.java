/*
 * Selects no attribute prefix and the text key "Value", and takes the members straight from the
 * top-level object.
 */
package com.ebay.jxb.core;

import org.json.JSONObject;

/**
 * Reads what JSONMarshaller4Shopping writes: the bare object, attributes under their own names and
 * the element value under "Value".
 */
public class JSONUnmarshaller4Shopping extends JSONUnmarshaller {
    public JSONUnmarshaller4Shopping() {
        super("", "Value");
    }

    @Override
    JSONObject rootObject(JSONObject json) {
        return json;
    }
}
