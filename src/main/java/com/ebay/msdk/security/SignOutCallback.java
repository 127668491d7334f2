/*
 * Receives the status of a sign-out on the thread that called signOut.
 */
package com.ebay.msdk.security;

public interface SignOutCallback {

	void onResponse(SignOutStatus status);
}
