/*
 * Pairs a category ID string with a NameValueListArrayType of item specifics; the untyped any list
 * carries no binding annotation.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CategoryItemSpecificsType")
public class CategoryItemSpecificsType {

	public java.util.List<Object> any;

	@Element(name = "CategoryID")
	public java.lang.String categoryID;

	@Element(name = "ItemSpecifics")
	public NameValueListArrayType itemSpecifics;

}
