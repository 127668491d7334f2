package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractResponseType;

/**
 * Reply to RemoveFromWatchList: Ack and Errors only.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "RemoveFromWatchListResponse")
public class RemoveFromWatchListResponseType extends AbstractResponseType {

}
