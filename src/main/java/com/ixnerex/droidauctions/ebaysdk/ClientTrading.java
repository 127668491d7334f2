/*
 * Builds a Trading API service client whose requests carry the site ID from the app's "site"
 * preference, or "0" when that preference is unset.
 */
package com.ixnerex.droidauctions.ebaysdk;

import android.content.Context;

import com.ebay.services.trading.client.eBayAPIInterfaceServiceClient;
import com.ixnerex.droidauctions.App;

import org.ixmevo.msif.core.ServiceClientException;

public class ClientTrading extends eBayAPIInterfaceServiceClient {

    public ClientTrading(Context context) {
        super(context);
        try {
            this.getInvoker().getRequestContext().setTransportHeader("X-EBAY-API-SITEID", App.getInstance().getPrefs().getString("site","0"));
        } catch (ServiceClientException e) {
            // If the invoker fails, the error is only printed and the client is still built,
            // without the site header.
            e.printStackTrace();
        }
    }
}
