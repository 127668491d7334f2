/*
 * Maps the ClassifiedAdPaymentMethodEnabledDefinitionType root element, in the eBLBaseComponents
 * namespace, to a class with one untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Definition type for ClassifiedAdPaymentMethodEnabled.
 */
@Root(name = "ClassifiedAdPaymentMethodEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdPaymentMethodEnabledDefinitionType {

	/**
	 * Carries no element annotation; null until set.
	 */
	public List<Object> any;

}
