/*
 * Binds the CrossBorderTradeGBEnabledDefinitionType root element to a class holding one raw object
 * list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * The namespace prefix is empty.
 */
@Root(name = "CrossBorderTradeGBEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CrossBorderTradeGBEnabledDefinitionType {

	/**
	 * Null until assigned.
	 */
	public List<Object> any;

}
