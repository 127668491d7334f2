/*
 * XML binding for the user fields: ID, feedback values and registration address.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * An eBay user.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "UserType")
public class UserType {

    @Element(name = "UserID")
    public String userID;

    /**
     * Integer, so an absent score is null; unboxing it then throws NullPointerException.
     */
    @Element(name = "FeedbackScore")
    public Integer feedbackScore;

    @Element(name = "FeedbackRatingStar")
    public FeedbackRatingStarCodeType feedbackRatingStar;

    /**
     * Float, null when the element is missing.
     */
    @Element(name = "PositiveFeedbackPercent")
    public Float positiveFeedbackPercent;

    /**
     * Null when the reply has no address.
     */
    @Element(name = "RegistrationAddress")
    public AddressType registrationAddress;

}
