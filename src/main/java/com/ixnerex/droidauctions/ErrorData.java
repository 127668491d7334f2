/*
 * Holds an error message and numeric code, written to and read from a Bundle under the keys "msg"
 * and "code".
 */
package com.ixnerex.droidauctions;

import android.os.Bundle;

public class ErrorData {

	public String message;
	public int code;
	
	public ErrorData() {}
	
	public ErrorData(String message) {
		this.message = message;
	}

	public ErrorData(String message, int code) {
		this.message = message;
		this.code = code;
	}
	
	
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("code", this.code);
		bundle.putString("msg", this.message);
		return bundle;
	}
	
	
	/**
	 * Accepts a bundle nesting the data under "errordata" or a flat one as toBundle writes it; a
	 * missing code reads as -1, and a null bundle yields null.
	 */
	public static ErrorData fromBundle(Bundle bundle) {
		ErrorData error = null;
		if (bundle != null) {
			if (bundle.containsKey("errordata")) {
				Bundle errorBundle = bundle.getBundle("errordata");
				error = new ErrorData(errorBundle.getString("msg"), errorBundle.getInt("code", -1));
			} else {
				error = new ErrorData(bundle.getString("msg"), bundle.getInt("code", -1));
			}
		}
		return error;
	}
}
