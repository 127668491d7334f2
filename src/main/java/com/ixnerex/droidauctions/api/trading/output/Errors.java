/*
 * One error entry: a code plus short and long messages, all strings, readable only through
 * getters.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class Errors {
	private String ErrorCode;
	private String LongMessage;
	private String ShortMessage;
	
	public String getErrorCode() {
		return ErrorCode;
	}

	public String getLongMessage() {
		return LongMessage;
	}

	public String getShortMessage() {
		return ShortMessage;
	}
}
