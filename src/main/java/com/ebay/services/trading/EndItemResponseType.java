package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractResponseType;

import java.util.Date;

/**
 * Returns the ending time for an item that was ended early.
 */
@Root(name = "EndItemResponse")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class EndItemResponseType extends AbstractResponseType {

    /**
     * Ending time for the item that was ended early.
     */
    @Element(name = "EndTime")
    public Date endTime;

}
