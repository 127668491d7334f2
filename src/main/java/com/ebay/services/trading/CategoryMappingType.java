/*
 * Binds two string XML attributes, id and oldID, rather than child elements; nothing here checks
 * either for null or compares them.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * <p>
 * Java class for CategoryMappingType complex type.
 * 
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CategoryMappingType")
public class CategoryMappingType {

	/**
	 * Untyped Object list with no binding annotation, so entries need a cast.
	 */
	public java.util.List<Object> any;

	@Attribute(name = "id")
	public java.lang.String id;

	@Attribute(name = "oldID")
	public java.lang.String oldID;

}
