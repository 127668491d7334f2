/*
 * Shared client for the shopping service, created on the first getInstance call and configured
 * from the Config singleton. toDisplayString renders the items list, which starts empty.
 */
package com.ixnerex.droidauctions.api.shopping;

import com.ixnerex.droidauctions.api.Config;
import com.ixnerex.droidauctions.api.xml.EBayClient;

import java.util.ArrayList;
import java.util.List;

public class ShoppingClient extends EBayClient {

    private List<String> items = new ArrayList<String>();

    private static ShoppingClient instance;

    public ShoppingClient() {
        config = Config.getInstance();
    }

    public String toDisplayString() {
        return items.toString();
    }

    public static ShoppingClient getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new ShoppingClient();
        }

        return instance;
    }
}
