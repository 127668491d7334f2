/*
 * Trading call that revises messages. The constructor creates the typed request, and execute
 * registers how MessageIDs lists its ids before sending it through the shared client. The decoded
 * result is cast and stored, so the response getters return null until execute completes.
 */
package com.ixnerex.droidauctions.api.trading.call;

import com.ixnerex.droidauctions.api.Call;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.trading.input.MessageIDs;
import com.ixnerex.droidauctions.api.trading.input.ReviseMyMessagesRequest;
import com.ixnerex.droidauctions.api.trading.output.ReviseMyMessagesResponse;

public class ReviseMyMessagesCall extends AbstractCall implements Call {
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

    public ReviseMyMessagesCall() {
        request = new ReviseMyMessagesRequest();
    }

    /**
     * Executes the web service request.
     * @throws ClientException Use this exception to handle errors produced by the eBay
     *             API.
     */
    @Override
    public void execute() throws ClientException {

        // Registers the same MessageIDs encoding as the delete call: MessageIDHolder becomes
        // repeated MessageID strings. It must be set before client.execute encodes the request.
        encoder.addImplicitCollection(MessageIDs.class,"MessageIDHolder","MessageID",String.class);
        // A decoded object of another type raises ClassCastException rather than ClientException.
        response = (ReviseMyMessagesResponse) client.execute(request, decoder, encoder);
    }

    public ReviseMyMessagesRequest getTypedRequest() {
        return (ReviseMyMessagesRequest)request;
    }


    public ReviseMyMessagesResponse getTypedResponse() {
        return (ReviseMyMessagesResponse)response;
    }
}
