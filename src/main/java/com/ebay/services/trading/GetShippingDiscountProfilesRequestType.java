/*
 * Maps the GetShippingDiscountProfilesRequest root element; it declares no fields, so all its
 * content comes from the base request type.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetShippingDiscountProfilesRequest")
public class GetShippingDiscountProfilesRequestType extends com.ebay.types.common.trading.AbstractRequestType {

}
