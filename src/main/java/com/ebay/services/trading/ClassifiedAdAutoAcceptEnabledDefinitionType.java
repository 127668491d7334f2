/*
 * Binds the ClassifiedAdAutoAcceptEnabledDefinitionType root element, in the eBLBaseComponents
 * namespace, to a class that holds one untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Definition type for ClassifiedAdAutoAcceptEnabled.
 */
@Root(name = "ClassifiedAdAutoAcceptEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdAutoAcceptEnabledDefinitionType {

	/**
	 * Stays null until assigned.
	 */
	public List<Object> any;

}
