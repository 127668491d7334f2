/*
 * Trading call that leaves feedback. The constructor creates the typed request, and execute
 * registers how rating details are written before sending. The decoded result is cast and stored
 * in response. The response getters return null until execute completes.
 */
package com.ixnerex.droidauctions.api.trading.call;

import com.ixnerex.droidauctions.api.Call;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.trading.input.ItemRatingDetails;
import com.ixnerex.droidauctions.api.trading.input.LeaveFeedbackRequest;
import com.ixnerex.droidauctions.api.trading.input.SellerItemRatingDetailArray;
import com.ixnerex.droidauctions.api.trading.output.LeaveFeedbackResponse;

public class LeaveFeedbackCall extends AbstractCall implements Call {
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

    public LeaveFeedbackCall() {
        request = new LeaveFeedbackRequest();
    }

    /**
     * Executes the web service request.
     * @throws ClientException Use this exception to handle errors produced by the eBay
     *             API.
     */
    @Override
    public void execute() throws ClientException {
        // The lower-case itemRatingDetails field of SellerItemRatingDetailArray is encoded as
        // repeated ItemRatingDetails elements. The field name must match that class exactly.
        encoder.addImplicitCollection(SellerItemRatingDetailArray.class,"itemRatingDetails","ItemRatingDetails",ItemRatingDetails.class);
        // A decoded object of another type raises ClassCastException rather than ClientException.
        response = (LeaveFeedbackResponse) client.execute(request, decoder, encoder);
    }

    public LeaveFeedbackRequest getTypedRequest() {
        return (LeaveFeedbackRequest)request;
    }


    public LeaveFeedbackResponse getTypedResponse() {
        return (LeaveFeedbackResponse)response;
    }
}
