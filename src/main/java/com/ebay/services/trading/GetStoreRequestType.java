package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Request bound to GetStoreRequest. Every option is a wrapper type, so an unset one stays null
 * rather than false or 0. rootCategoryID is a Long, so IDs beyond int range fit.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetStoreRequest")
public class GetStoreRequestType extends com.ebay.types.common.trading.AbstractRequestType {

    /**
     * The eBay user ID of the store owner.
     */
    @Element(name = "UserID")
    public java.lang.String userID;
    /**
     * If true, only the store's category structure is requested.
     */
    @Element(name = "CategoryStructureOnly")
    public java.lang.Boolean categoryStructureOnly;
    /**
     * Limits the depth of the returned category tree.
     */
    @Element(name = "LevelLimit")
    public java.lang.Integer levelLimit;
    /**
     * The parent category whose details are to be returned.
     */
    @Element(name = "RootCategoryID")
    public java.lang.Long rootCategoryID;

}
