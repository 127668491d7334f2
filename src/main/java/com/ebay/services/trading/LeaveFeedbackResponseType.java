/*
 * The response root LeaveFeedbackResponse extends the shared abstract response and adds only a
 * feedback ID string; it declares no untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractResponseType;

@Root(name = "LeaveFeedbackResponse")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class LeaveFeedbackResponseType extends AbstractResponseType {

    @Element(name = "FeedbackID")
    public String feedbackID;

}
