package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Request bound to GetSuggestedCategoriesRequest. The query is the only field it adds.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetSuggestedCategoriesRequest")
public class GetSuggestedCategoriesRequestType extends com.ebay.types.common.trading.AbstractRequestType {

    /**
     * The item title or short description to suggest categories for.
     */
    @Element(name = "Query")
    public java.lang.String query;

}
