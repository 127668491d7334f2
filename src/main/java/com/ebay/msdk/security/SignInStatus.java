/*
 * Collects the errors of one sign-in, and success means that list is empty.
 */
package com.ebay.msdk.security;

import java.util.ArrayList;
import java.util.List;

import org.ixmevo.msif.core.error.ErrorData;

/**
 * Outcome of a sign-in: success, or the error that ended it.
 */
public class SignInStatus {

	/**
	 * Holds at most one entry, because the constructor adds only its single argument and only when
	 * that argument is not null.
	 */
	private final List<ErrorData> errors = new ArrayList<ErrorData>();

	SignInStatus(ErrorData error) {
		if (error != null) {
			errors.add(error);
		}
	}

	public boolean isSuccess() {
		return errors.isEmpty();
	}

	public List<ErrorData> getErrors() {
		// Returns the field itself, so anything added to this list turns the status into a
		// failure.
		return errors;
	}
}
