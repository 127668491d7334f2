/*
 * Wraps the CharityAffiliationDetailType entries, each written as a repeated
 * CharityAffiliationDetail element; unlike most neighbouring types it has no untyped any list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CharityAffiliationDetailsType")
public class CharityAffiliationDetailsType {

	@ElementList(entry = "CharityAffiliationDetail")
	public java.util.List<CharityAffiliationDetailType> charityAffiliationDetail;

}
