/*
 * Maps the ClassifiedAdAutoDeclineEnabledDefinitionType root element, namespace
 * urn:ebay:apis:eBLBaseComponents, onto a class with one public list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Definition type for ClassifiedAdAutoDeclineEnabled.
 */
@Root(name = "ClassifiedAdAutoDeclineEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdAutoDeclineEnabledDefinitionType {

	/**
	 * Has no element annotation and is null by default.
	 */
	public List<Object> any;

}
