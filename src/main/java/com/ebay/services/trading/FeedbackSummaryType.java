/*
 * Holds three FeedbackPeriodArrayType values, one per kind of feedback, so a caller picks the
 * array by kind and then reads its periods.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Feedback counts by kind, each over several periods.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "FeedbackSummaryType")
public class FeedbackSummaryType {

    /**
     * Like the other two, stays null until set or filled from the message.
     */
    @Element(name = "NegativeFeedbackPeriodArray")
    public FeedbackPeriodArrayType negativeFeedbackPeriodArray;

    @Element(name = "NeutralFeedbackPeriodArray")
    public FeedbackPeriodArrayType neutralFeedbackPeriodArray;

    @Element(name = "PositiveFeedbackPeriodArray")
    public FeedbackPeriodArrayType positiveFeedbackPeriodArray;

}
