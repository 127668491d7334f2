/*
 * Holds the seller user name taken from a sellerUserName element.
 */
package com.ixnerex.droidauctions.api.finding.output;

public class SellerInfo {
	private String sellerUserName = "";

	public String getSellerUserName() {
		return sellerUserName;
	}

	public void setSellerUserName(String sellerUserName) {
		this.sellerUserName = sellerUserName;
	}
}
