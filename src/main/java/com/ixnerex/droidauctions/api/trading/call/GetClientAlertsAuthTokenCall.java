/*
 * Trading call that requests a client alerts auth token. The constructor creates the typed
 * request, and execute sends it through the shared client with no extra encoder or decoder
 * registration. It then casts and stores the result. The response getters return null until
 * execute completes.
 */
package com.ixnerex.droidauctions.api.trading.call;

import com.ixnerex.droidauctions.api.Call;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.trading.input.GetClientAlertsAuthTokenRequest;
import com.ixnerex.droidauctions.api.trading.output.GetClientAlertsAuthTokenResponse;

public class GetClientAlertsAuthTokenCall extends AbstractCall implements Call {
    /**
     * Returns the same object as getTypedResponse.
     */
    @Override
    public Response getResponse() {
        return getTypedResponse();
    }

    @Override
    public Request getRequest() {
        return getTypedRequest();
    }

    public GetClientAlertsAuthTokenCall() {
        request = new GetClientAlertsAuthTokenRequest();
    }

    /**
     * Executes the web service request.
     * @throws ClientException Use this exception to handle errors produced by the eBay
     *             API.
     */
    @Override
    public void execute() throws ClientException {
        // A decoded object of another type raises ClassCastException here rather than
        // ClientException.
        response = (GetClientAlertsAuthTokenResponse) client.execute(request, decoder, encoder);
    }

    public GetClientAlertsAuthTokenRequest getTypedRequest() {
        return (GetClientAlertsAuthTokenRequest)request;
    }


    public GetClientAlertsAuthTokenResponse getTypedResponse() {
        return (GetClientAlertsAuthTokenResponse)response;
    }
}
