/*
 * Describes one category as held in a CategoryArrayType list: its ID, name and level, its parents
 * as repeated ID and name strings, lists of characteristic sets and product finder IDs, and a
 * series of Boolean flags. Every field is a reference type, so any element that was absent stays
 * null, including the Integer level and item count.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CategoryType")
public class CategoryType {

	public java.util.List<Object> any;

	@Element(name = "AutoPayEnabled")
	public java.lang.Boolean autoPayEnabled;

	@Element(name = "B2BVATEnabled")
	public java.lang.Boolean b2BVATEnabled;

	@Element(name = "BestOfferEnabled")
	public java.lang.Boolean bestOfferEnabled;

	@Element(name = "CatalogEnabled")
	public java.lang.Boolean catalogEnabled;

	@Element(name = "CategoryID")
	public java.lang.String categoryID;

	@Element(name = "CategoryLevel")
	public Integer categoryLevel;

	@Element(name = "CategoryName")
	public java.lang.String categoryName;

	/**
	 * Parent IDs and parent names are two separate string lists; this class does not keep them the
	 * same length or matched by index.
	 */
	@ElementList(entry = "CategoryParentID")
	public java.util.List<String> categoryParentID;

	@ElementList(entry = "CategoryParentName")
	public java.util.List<String> categoryParentName;

	/**
	 * Each entry is a CharacteristicsSetType, which in turn lists CharacteristicType items, giving
	 * the nesting category, then set, then characteristic.
	 */
	@ElementList(entry = "CharacteristicsSets")
	public java.util.List<CharacteristicsSetType> characteristicsSets;

	@Element(name = "Expired")
	public java.lang.Boolean expired;

	@Element(name = "IntlAutosFixedCat")
	public java.lang.Boolean intlAutosFixedCat;

	@Element(name = "Keywords")
	public java.lang.String keywords;

	@Element(name = "LeafCategory")
	public java.lang.Boolean leafCategory;

	/**
	 * The fields lsd, orpa and orra are lower-cased forms of the upper-case XML names given in
	 * their annotations, which set the names actually used.
	 */
	@Element(name = "LSD")
	public java.lang.Boolean lsd;

	@Element(name = "NumOfItems")
	public Integer numOfItems;

	@Element(name = "ORPA")
	public java.lang.Boolean orpa;

	@Element(name = "ORRA")
	public java.lang.Boolean orra;

	@ElementList(entry = "ProductFinderIDs")
	public java.util.List<ExtendedProductFinderIDType> productFinderIDs;

	@Element(name = "ProductSearchPageAvailable")
	public java.lang.Boolean productSearchPageAvailable;

	@Element(name = "SellerGuaranteeEligible")
	public java.lang.Boolean sellerGuaranteeEligible;

	@Element(name = "Virtual")
	public java.lang.Boolean virtual;

}
