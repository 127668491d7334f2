package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Request bound to GeteBayDetailsRequest. Each list entry is written as one repeated DetailName
 * element.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GeteBayDetailsRequest")
public class GeteBayDetailsRequestType extends com.ebay.types.common.trading.AbstractRequestType {

    /**
     * This container tells the server what eBay details to return in the response.
     */
    @ElementList(entry = "DetailName")
    public List<com.ebay.services.trading.DetailNameCodeType> detailName;

}
