/*
 * Signs in for the SDK's own flow by calling SignInManager.fetchToken directly and blocking until
 * it returns.
 */
package com.ebay.msdk.security;

import android.content.Context;

import org.ixmevo.msif.core.InitContext;

/**
 * Part of the sign-in stand-in (see SignInManager): shows no page, it runs the same token request
 * as SignInManager.signIn.
 */
public class SignInView {

	private static final SignInView instance = new SignInView();

	public static SignInView getInstance() {
		return instance;
	}

	/**
	 * Signs in on the calling thread, a worker thread of the SDK, and returns when the token is
	 * stored or sign-in has failed.
	 */
	public void displaySignUpPage(Context context, InitContext initContext) {
		// The returned status is dropped. A caller can learn the outcome only from the stored
		// token afterwards, for example with SignInManager.isSignIn.
		SignInManager.fetchToken(context);
	}
}
