/*
 * Binds the GetUserResponse root element, carrying one User element beside the fields inherited
 * from the base response type.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * The user field is null until it is set.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetUserResponse")
public class GetUserResponseType extends com.ebay.types.common.trading.AbstractResponseType {

    /**
     * User information
     */
    @Element(name = "User")
    public com.ebay.services.trading.UserType user;

}
