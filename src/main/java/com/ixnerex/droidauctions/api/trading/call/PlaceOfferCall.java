/*
 * Trading call that places an offer. The constructor creates the typed request for callers to
 * fill, and execute sends it through the shared client with no extra registration. The decoded
 * result is cast and stored, so the response getters return null before execute.
 */
package com.ixnerex.droidauctions.api.trading.call;

import com.ixnerex.droidauctions.api.Call;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.trading.input.PlaceOfferRequest;
import com.ixnerex.droidauctions.api.trading.output.PlaceOfferResponse;

public class PlaceOfferCall extends AbstractCall implements Call {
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

    public PlaceOfferCall() {
        request = new PlaceOfferRequest();
    }

    /**
     * Executes the web service request.
     * @throws ClientException Use this exception to handle errors produced by the eBay
     *             API.
     */
    @Override
    public void execute() throws ClientException {
        // A decoded object of another type raises ClassCastException rather than ClientException.
        response = (PlaceOfferResponse) client.execute(request, decoder, encoder);
    }

    public PlaceOfferRequest getTypedRequest() {
        return (PlaceOfferRequest)request;
    }


    public PlaceOfferResponse getTypedResponse() {
        return (PlaceOfferResponse)response;
    }
}
