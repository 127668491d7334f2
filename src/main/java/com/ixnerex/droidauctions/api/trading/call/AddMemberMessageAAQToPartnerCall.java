/*
 * Trading call that sends a member message. The constructor creates the typed request for callers
 * to fill through getTypedRequest. execute registers how MemberMessage recipient ids are encoded,
 * runs the request through the shared client and stores the cast response. getResponse and
 * getTypedResponse return null until execute completes.
 */
package com.ixnerex.droidauctions.api.trading.call;

import com.ixnerex.droidauctions.api.Call;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.trading.input.AddMemberMessageAAQToPartnerRequest;
import com.ixnerex.droidauctions.api.trading.input.MemberMessage;
import com.ixnerex.droidauctions.api.trading.output.AddMemberMessageAAQToPartnerResponse;

public class AddMemberMessageAAQToPartnerCall extends AbstractCall implements Call {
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

    /**
     * The superclass constructor has already run, so decoder aliases exist before the request is
     * created.
     */
    public AddMemberMessageAAQToPartnerCall() {
        request = new AddMemberMessageAAQToPartnerRequest();
    }

    /**
     * Executes the web service request.
     * @throws ClientException Use this exception to handle errors produced by the eBay
     *             API.
     */
    @Override
    public void execute() throws ClientException {

        // Registers MemberMessage's RecipientIDHolder as an implicit collection of String items
        // named RecipientID. It must precede client.execute, where the encoding happens.
        encoder.addImplicitCollection(MemberMessage.class,"RecipientIDHolder","RecipientID",String.class);
        // A decoded object of another type raises ClassCastException here, outside the
        // ClientException wrapping.
        response = (AddMemberMessageAAQToPartnerResponse) client.execute(request, decoder, encoder);
    }

    public AddMemberMessageAAQToPartnerRequest getTypedRequest() {
        return (AddMemberMessageAAQToPartnerRequest)request;
    }


    public AddMemberMessageAAQToPartnerResponse getTypedResponse() {
        return (AddMemberMessageAAQToPartnerResponse)response;
    }
}
