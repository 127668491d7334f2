/*
 * Base for trading calls. The constructor takes the shared TradingClient and creates a fresh
 * decoder and encoder for each call object. It then derives the response class name from the
 * subclass name and registers it, with its Errors collection, on the decoder. Subclass
 * constructors set request after this runs, and their execute methods set response.
 */
package com.ixnerex.droidauctions.api.trading.call;

import com.ixnerex.droidauctions.api.API;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.trading.TradingClient;
import com.ixnerex.droidauctions.api.trading.output.Errors;
import com.ixnerex.droidauctions.api.xml.XStreamDecode;
import com.ixnerex.droidauctions.api.xml.XStreamEncode;
import com.ixnerex.droidauctions.util.Log;

public abstract class AbstractCall {

    protected Request request;
    protected Response response;

    protected TradingClient client = null;
    protected XStreamDecode decoder = null;
    protected XStreamEncode encoder = null;

    public AbstractCall() {
        client = TradingClient.getInstance();
        decoder = new XStreamDecode(1);
        encoder = new XStreamEncode(1);

        String name = getClass().getName();
        Log.logMessage("CLASS CALL NAME: " + name);
        // Derives the response name from the class name. For example, "...call.PlaceOfferCall"
        // becomes "PlaceOfferCall", then "PlaceOffer", and the alias "PlaceOfferResponse". A class
        // name without "Call" makes lastIndexOf return -1, and substring then throws.
        name = name.substring(name.lastIndexOf(".")+1);
        name = name.substring(0, name.lastIndexOf("Call"));
        decoder.registerAlias(name + "Response");

        try {
            decoder.registerAlias("Errors");
            // Repeated Errors elements go into the response class's Errors field, using the class
            // found by name in the package from API.getServicePath(1, 2). If that class is
            // missing, the exception is printed and construction still completes.
            decoder.addImplicitCollection(Class.forName(API.getServicePath(1, 2) + "." + name+"Response"),"Errors", Errors.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
