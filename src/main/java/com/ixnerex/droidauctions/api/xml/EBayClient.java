/*
 * Extends Apache's DefaultHttpClient and holds the shared client pool, fetched at construction;
 * the constructor leaves config unset.
 */
package com.ixnerex.droidauctions.api.xml;

import com.ixnerex.droidauctions.api.ClientPool;
import com.ixnerex.droidauctions.api.Config;

import org.apache.http.impl.client.DefaultHttpClient;

public class EBayClient extends DefaultHttpClient {

    protected ClientPool clientPool;
    protected Config config;

    public EBayClient() {
        super();
        this.clientPool = ClientPool.getInstance();
    }
}
