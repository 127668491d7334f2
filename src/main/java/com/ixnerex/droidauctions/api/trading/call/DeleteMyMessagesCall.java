/*
 * Trading call that deletes messages. The constructor creates the typed request, and execute
 * registers how MessageIDs lists its ids before sending it through the shared client. The decoded
 * result is cast and stored, so the response getters return null until execute completes.
 */
package com.ixnerex.droidauctions.api.trading.call;

import com.ixnerex.droidauctions.api.Call;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.trading.input.DeleteMyMessagesRequest;
import com.ixnerex.droidauctions.api.trading.input.MessageIDs;
import com.ixnerex.droidauctions.api.trading.output.DeleteMyMessagesResponse;

public class DeleteMyMessagesCall extends AbstractCall implements Call {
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

    public DeleteMyMessagesCall() {
        request = new DeleteMyMessagesRequest();
    }

    /**
     * Executes the web service request.
     * @throws ClientException Use this exception to handle errors produced by the eBay
     *             API.
     */
    @Override
    public void execute() throws ClientException {

        // Registers MessageIDs' MessageIDHolder as an implicit collection of String items named
        // MessageID. It must precede client.execute, where the request is encoded.
        encoder.addImplicitCollection(MessageIDs.class,"MessageIDHolder","MessageID",String.class);


        // A decoded object that is not a DeleteMyMessagesResponse raises ClassCastException rather
        // than ClientException.
        response = (DeleteMyMessagesResponse) client.execute(request, decoder, encoder);
    }

    public DeleteMyMessagesRequest getTypedRequest() {
        return (DeleteMyMessagesRequest)request;
    }


    public DeleteMyMessagesResponse getTypedResponse() {
        return (DeleteMyMessagesResponse)response;
    }
}
