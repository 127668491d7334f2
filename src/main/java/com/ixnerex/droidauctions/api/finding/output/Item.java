/*
 * One found listing: id, title and four detail sections, namely listing, selling, shipping and
 * seller data. Every section starts as a fresh empty instance, so the getters return a usable
 * object even for an item whose XML lacks that section. A setter replaces the section outright
 * rather than merging into it.
 */
package com.ixnerex.droidauctions.api.finding.output;

public class Item {
	private String itemId;
	private String title;
	private ListingInfo listingInfo = new ListingInfo();
	private SellingStatus sellingStatus = new SellingStatus();
	private String galleryURL;
	private ShippingInfo shippingInfo = new ShippingInfo();
	private SellerInfo sellerInfo = new SellerInfo();

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ListingInfo getListingInfo() {
		return listingInfo;
	}

	public void setListingInfo(ListingInfo listingInfo) {
		this.listingInfo = listingInfo;
	}

	public SellingStatus getSellingStatus() {
		return sellingStatus;
	}

	public SellerInfo getSellerInfo() {
		return sellerInfo;
	}

	public void setSellingStatus(SellingStatus sellingStatus) {
		this.sellingStatus = sellingStatus;
	}

	public String getGalleryURL() {
		return galleryURL;
	}

	public ShippingInfo getShippingInfo() {
		return shippingInfo;
	}

	public void setShippingInfo(ShippingInfo shippingInfo) {
		this.shippingInfo = shippingInfo;
	}

	public void setSellerInfo(SellerInfo sellerInfo) {
		this.sellerInfo = sellerInfo;
	}

}
