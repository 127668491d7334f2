/*
 * Thread-local whose initial value is a new HashMap, so each thread gets its own empty map on its
 * first get.
 */
package com.ebay.jxb.converter;

import java.util.HashMap;

final class ThreadLocalHashMap extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new HashMap();
    }
}
