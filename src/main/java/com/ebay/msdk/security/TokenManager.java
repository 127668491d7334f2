/*
 * Saves, reads and removes the sign-in token in private shared preferences. The token is encrypted
 * with CryptoUtil when written and decrypted when read. SignInManager writes it through saveToken
 * and checks or removes it through getToken and clearToken.
 */
package com.ebay.msdk.security;

import android.content.Context;
import android.content.SharedPreferences;

import org.ixmevo.msif.util.CryptoUtil;

/**
 * Keeps the user's token encrypted in the preferences file "mSDK" under "TOKEN", the place and
 * key that util/IAF reads it with.
 */
public class TokenManager {

	private static final String PREFS = "mSDK";
	private static final String TOKEN = "TOKEN";
	/**
	 * saveToken and getToken pass the same key to CryptoUtil, so a token can be read back only
	 * with the value it was saved under.
	 */
	private static final String SECRET = "SDK_TOKEN_KEY_PLACEHOLDER";

	/**
	 * Returns the stored token, or null when none is stored or it cannot be decrypted.
	 */
	public static String getToken(Context context) {
		String stored = prefs(context).getString(TOKEN, null);
		if (stored == null) {
			return null;
		}
		try {
			// A decrypt failure is caught and returns null, so isSignIn treats it as signed out.
			return CryptoUtil.decrypt(SECRET, stored);
		} catch (Exception e) {
			return null;
		}
	}

	public static void clearToken(Context context) {
		// commit writes synchronously, so the token is gone before signOut calls its callback.
		prefs(context).edit().remove(TOKEN).commit();
	}

	static void saveToken(Context context, String token) throws Exception {
		// Encryption errors reach fetchToken, which turns them into ENCRYPTION_ERROR.
		prefs(context).edit().putString(TOKEN, CryptoUtil.encrypt(SECRET, token)).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
