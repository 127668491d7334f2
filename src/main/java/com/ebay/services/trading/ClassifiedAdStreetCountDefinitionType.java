package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Type defined for ClassifiedAdStreetCount which
 * specifies how many street values are allowed.
 */
@Root(name = "ClassifiedAdStreetCountDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdStreetCountDefinitionType {

	/**
	 * No typed field holds the street count. Content sits only in this untyped, initially null
	 * list.
	 */
	public List<Object> any;

}
