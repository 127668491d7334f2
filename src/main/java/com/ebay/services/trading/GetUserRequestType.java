package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Request bound to GetUserRequest. Its Boolean options are boxed, so an unset option is null,
 * which is distinct from false.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetUserRequest")
public class GetUserRequestType extends com.ebay.types.common.trading.AbstractRequestType {

    /**
     * The eBay user ID of the user to retrieve.
     */
    @Element(name = "UserID")
    public java.lang.String userID;
    /**
     * Item ID, kept as a String like userID.
     */
    @Element(name = "ItemID")
    public java.lang.String itemID;
    /**
     * If true, feature eligibility details are requested.
     */
    @Element(name = "IncludeFeatureEligibility")
    public java.lang.Boolean includeFeatureEligibility;
    /**
     * If true, eligibility requirements for the Express program are requested.
     */
    @Element(name = "IncludeExpressRequirements")
    public java.lang.Boolean includeExpressRequirements;

}
