package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Type of a field that nothing reads; it declares no members.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CalculatedShippingPreferencesType")
public class CalculatedShippingPreferencesType {

}
