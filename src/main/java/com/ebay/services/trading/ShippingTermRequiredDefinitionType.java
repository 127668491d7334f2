/*
 * Declares a root type in the eBLBaseComponents namespace whose only field is the any list, which
 * has no element annotation.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
@Root(name = "ShippingTermRequiredDefinitionType")
public class ShippingTermRequiredDefinitionType {
	public List<Object> any;
}
