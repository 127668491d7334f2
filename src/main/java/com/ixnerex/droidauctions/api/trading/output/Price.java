/*
 * Amount and currency pair kept as strings, so no parsing or rounding happens here. The
 * no-argument constructor leaves both null; the two-argument one stores them as given.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class Price {
	private String value;
	private String currencyID;
	
	public Price() {
		super();
		
		this.value = null;
		this.currencyID = null;
	}
	
	public Price (String value, String currencyID) {
		super();
		
		this.value = value;
		this.currencyID = currencyID;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCurrencyID() {
		return currencyID;
	}

	public void setCurrencyID(String currencyID) {
		this.currencyID = currencyID;
	}
}
