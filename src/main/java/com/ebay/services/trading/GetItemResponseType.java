package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractResponseType;

/**
 * Operation of eBayAPIInterfaceService that nothing calls; only the common reply fields.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetItemResponse")
public class GetItemResponseType extends AbstractResponseType {

}
