/*
 * Binds the GetSuggestedCategoriesResponse root element, pairing the array of suggested categories
 * with a count of how many were returned, on top of the inherited response fields.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Both fields use reference types, so each stays null until it is set.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetSuggestedCategoriesResponse")
public class GetSuggestedCategoriesResponseType extends com.ebay.types.common.trading.AbstractResponseType {

    /**
     * The category suggestions that the call returns.
     */
    @Element(name = "SuggestedCategoryArray")
    public com.ebay.services.trading.SuggestedCategoryArrayType suggestedCategoryArray;
    /**
     * The number of category suggestions returned.
     */
    @Element(name = "CategoryCount")
    public java.lang.Integer categoryCount;

}
