/*
 * Holds a list of CharityIDType entries, each a repeated CharityID element that carries a type
 * attribute and a text value.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CharityAffiliationsType")
public class CharityAffiliationsType {

	public java.util.List<Object> any;

	@ElementList(entry = "CharityID")
	public java.util.List<CharityIDType> charityID;

}
