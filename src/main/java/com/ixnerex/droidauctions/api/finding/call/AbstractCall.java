/*
 * Base of the Finding call classes, holding the request, the response and the client, decoder and
 * encoder each call uses.
 */
package com.ixnerex.droidauctions.api.finding.call;

import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.finding.FindingClient;
import com.ixnerex.droidauctions.api.xml.XStreamDecode;
import com.ixnerex.droidauctions.api.xml.XStreamEncode;

/**
 * Shared setup for Finding calls: one shared FindingClient, plus a new decoder and encoder for
 * each call object. Each call registers its own response alias.
 */
public abstract class AbstractCall {

    protected Request request;
    protected Response response;

    protected FindingClient client = null;
    protected XStreamDecode decoder = null;
    protected XStreamEncode encoder = null;

    /**
     * FindingClient.getInstance may throw ClientException, so building any call can fail before
     * the decoder and encoder exist.
     */
    public AbstractCall() throws ClientException {
        client = FindingClient.getInstance();
        // A new decoder and encoder for every call object means aliases registered by one call do
        // not carry over to another.
        decoder = new XStreamDecode(2);
        encoder = new XStreamEncode(2);
    }
}
