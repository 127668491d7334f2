/*
 * Pairs a period length in days with a count, and both are Integer wrappers that can hold null.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * How many feedback entries of one kind the last PeriodInDays days brought.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "FeedbackPeriodType")
public class FeedbackPeriodType {

    @Element(name = "PeriodInDays")
    public Integer periodInDays;

    @Element(name = "Count")
    public Integer count;

}
