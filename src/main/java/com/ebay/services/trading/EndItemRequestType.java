package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

/**
 * Ends items before the scheduled ending time.
 */
@Root(name = "EndItemRequest")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class EndItemRequestType extends AbstractRequestType {

    /**
     * The eBay identifier of the item to end.
     */
    @Element(name = "ItemID")
    public String itemID;
    /**
     * The reason the listing is ended.
     */
    @Element(name = "EndingReason")
    public EndReasonCodeType endingReason;

    /**
     * The seller's inventory identifier of the item.
     */
    @Element(name = "SellerInventoryID")
    public String sellerInventoryID;
}
