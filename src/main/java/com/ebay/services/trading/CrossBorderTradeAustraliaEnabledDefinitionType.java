/*
 * Maps the CrossBorderTradeAustraliaEnabledDefinitionType root element to a class whose sole
 * member is an untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Root name equals class name.
 */
@Root(name = "CrossBorderTradeAustraliaEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CrossBorderTradeAustraliaEnabledDefinitionType {

	/**
	 * Starts null.
	 */
	public List<Object> any;

}
