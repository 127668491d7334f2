/*
 * Represents the CrossBorderTradeNorthAmericaEnabledDefinitionType root element with one public
 * list as its only state.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Uses the eBLBaseComponents namespace.
 */
@Root(name = "CrossBorderTradeNorthAmericaEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CrossBorderTradeNorthAmericaEnabledDefinitionType {

	/**
	 * Unannotated; null by default.
	 */
	public List<Object> any;

}
