/*
 * Holds one string value, set and read through its accessors.
 */
package com.ixnerex.droidauctions.api.finding.input;

public class OutputSelector {
	private String value;

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
}
