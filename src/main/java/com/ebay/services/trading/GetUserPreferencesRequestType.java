package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

/**
 * Operation of eBayAPIInterfaceService that nothing calls; only the common request fields.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetUserPreferencesRequest")
public class GetUserPreferencesRequestType extends AbstractRequestType {

}
