/*
 * Binds the GetStoreResponse root element in the eBL namespace, adding one Store element to the
 * fields inherited from the base response type.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * The empty prefix writes these elements without a namespace prefix.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetStoreResponse")
public class GetStoreResponseType extends com.ebay.types.common.trading.AbstractResponseType {

    /**
     * This container consists of fields that describe the Store.
     */
    @Element(name = "Store")
    public com.ebay.services.trading.StoreType store;

}
