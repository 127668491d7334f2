/*
 * Represents the CombinedFixedPriceTreatmentEnabledDefinitionType root element in the
 * eBLBaseComponents namespace; its only state is a list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Definition type for CombinedFixedPriceTreatmentEnabled.
 */
@Root(name = "CombinedFixedPriceTreatmentEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CombinedFixedPriceTreatmentEnabledDefinitionType {

	/**
	 * Entries are typed as Object and the list starts null.
	 */
	public List<Object> any;

}
