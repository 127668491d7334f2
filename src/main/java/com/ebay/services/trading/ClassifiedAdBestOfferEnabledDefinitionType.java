/*
 * Represents the ClassifiedAdBestOfferEnabledDefinitionType root element, whose only state is one
 * public list with no typed fields.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Definition type for ClassifiedAdBestOfferEnabled.
 */
@Root(name = "ClassifiedAdBestOfferEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdBestOfferEnabledDefinitionType {

	/**
	 * Element type is Object, so readers must check each entry.
	 */
	public List<Object> any;

}
