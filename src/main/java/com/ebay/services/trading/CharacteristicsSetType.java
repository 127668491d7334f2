/*
 * Groups CharacteristicType entries under an attribute set ID, a version string and a name;
 * CategoryType keeps a list of these sets.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CharacteristicsSetType")
public class CharacteristicsSetType {

	public java.util.List<Object> any;

	/**
	 * Boxed Integer, so it stays null when absent, unlike the int attributeID in
	 * CharacteristicType.
	 */
	@Element(name = "AttributeSetID")
	public Integer attributeSetID;

	@Element(name = "AttributeSetVersion")
	public java.lang.String attributeSetVersion;

	@ElementList(entry = "Characteristics")
	public java.util.List<CharacteristicType> characteristics;

	@Element(name = "Name")
	public java.lang.String name;

}
