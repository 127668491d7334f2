/*
 * Reports every sign-out as a success that has no errors.
 */
package com.ebay.msdk.security;

import java.util.ArrayList;
import java.util.List;

import org.ixmevo.msif.core.error.ErrorData;

/**
 * Outcome of a sign-out. Clearing the stored token cannot fail, so it always succeeds.
 */
public class SignOutStatus {

	public boolean isSuccess() {
		return true;
	}

	public List<ErrorData> getErrors() {
		// Builds a new empty list on each call, so nothing added to it is kept.
		return new ArrayList<ErrorData>();
	}
}
