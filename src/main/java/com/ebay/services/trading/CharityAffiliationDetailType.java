/*
 * Records one charity affiliation: its kind as a CharityAffiliationTypeCodeType, the charity ID
 * string and a last-used timestamp.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CharityAffiliationDetailType")
public class CharityAffiliationDetailType {

	@Element(name = "AffiliationType")
	public CharityAffiliationTypeCodeType affiliationType;

	public java.util.List<Object> any;

	@Element(name = "CharityID")
	public java.lang.String charityID;

	/**
	 * A mutable java.util.Date stored by reference, so a change made through any holder of it
	 * shows here too.
	 */
	@Element(name = "LastUsedTime")
	public java.util.Date lastUsedTime;

}
