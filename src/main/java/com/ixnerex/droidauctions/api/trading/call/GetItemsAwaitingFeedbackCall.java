/*
 * Trading call that lists items awaiting feedback. The constructor creates the typed request, and
 * execute teaches the decoder how transactions are nested before sending. The decoded result is
 * cast and stored in response. The response getters return null until execute completes.
 */
package com.ixnerex.droidauctions.api.trading.call;

import com.ixnerex.droidauctions.api.Call;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.trading.input.GetItemsAwaitingFeedbackRequest;
import com.ixnerex.droidauctions.api.trading.output.GetItemsAwaitingFeedbackResponse;
import com.ixnerex.droidauctions.api.trading.output.Transaction;
import com.ixnerex.droidauctions.api.trading.output.TransactionArray;

public class GetItemsAwaitingFeedbackCall extends AbstractCall implements Call {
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

    public GetItemsAwaitingFeedbackCall() {
        request = new GetItemsAwaitingFeedbackRequest();
    }

    /**
     * Executes the web service request.
     * @throws ClientException Use this exception to handle errors produced by the eBay
     *             API.
     */
    @Override
    public void execute() throws ClientException {
        // This is the only call here that configures the decoder rather than the encoder: incoming
        // Transaction elements fill TransactionArray's Transactions field. It must be registered
        // before client.execute, which decodes the response.
        decoder.addImplicitCollection(TransactionArray.class,"Transactions","Transaction",Transaction.class);
        // A decoded object of another type raises ClassCastException rather than ClientException.
        response = (GetItemsAwaitingFeedbackResponse) client.execute(request, decoder, encoder);
    }

    public GetItemsAwaitingFeedbackRequest getTypedRequest() {
        return (GetItemsAwaitingFeedbackRequest)request;
    }


    public GetItemsAwaitingFeedbackResponse getTypedResponse() {
        return (GetItemsAwaitingFeedbackResponse)response;
    }
}
