/*
 * Receives the result of SignInManager.signIn once the token request has finished.
 */
package com.ebay.msdk.security;

public interface SignInCallback {

	/**
	 * Called on the main thread when sign-in has ended.
	 */
	void onResponse(SignInStatus status);
}
