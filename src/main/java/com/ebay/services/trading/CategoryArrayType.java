/*
 * Wraps a list of CategoryType entries, each written as a repeated Category element in the eBay
 * base-components namespace.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CategoryArrayType")
public class CategoryArrayType {

	@ElementList(entry = "Category")
	public java.util.List<CategoryType> category;

}
