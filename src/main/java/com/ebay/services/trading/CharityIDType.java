/*
 * Maps one element whose type attribute becomes a CharityAffiliationTypeCodeType and whose text
 * content becomes value.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.jxb.annotation.Text;

/**
 * <p>
 * Java class for CharityIDType complex type.
 * 
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CharityIDType")
public class CharityIDType {

	@Attribute(name = "type")
	public CharityAffiliationTypeCodeType type;

	@Text
	public String value;

}
