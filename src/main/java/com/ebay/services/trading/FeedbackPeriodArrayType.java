/*
 * Wraps the FeedbackPeriod entries of a reply and reads each one into a FeedbackPeriodType.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * A list of FeedbackPeriod elements.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "FeedbackPeriodArrayType")
public class FeedbackPeriodArrayType {

    /**
     * Each FeedbackPeriod element becomes one entry in the list.
     */
    @ElementList(entry = "FeedbackPeriod")
    public List<FeedbackPeriodType> feedbackPeriod;

}
