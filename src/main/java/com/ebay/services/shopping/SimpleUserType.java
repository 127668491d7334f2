/*
 * Describes the seller of a SimpleItemType: identity, feedback score, star colour and positive
 * percentage.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * The seller of an item.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "SimpleUserType")
public class SimpleUserType {

    @Element(name = "UserID")
    public String userID;

    /**
     * Integer and Float wrappers, so a score or percentage can be held as null.
     */
    @Element(name = "FeedbackScore")
    public Integer feedbackScore;

    @Element(name = "FeedbackRatingStar")
    public FeedbackRatingStarCodeType feedbackRatingStar;

    @Element(name = "PositiveFeedbackPercent")
    public Float positiveFeedbackPercent;

}
