package com.ixnerex.droidauctions.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.ixmevo.msif.util.CryptoUtil;

/**
 * Reads the eBay SDK user token saved in the SharedPreferences.
 */
public class IAF {

	/**
	 * Loads the token from disk.
	 * 
	 * @param context
	 *            The Contextual object
	 * @return The saved token, or null if it could not be read.
	 */
	public static String loadToken(Context context) {
		// Any exception from decryption is caught and null returned. The preference file name and
		// key must match those used when the token was saved.
		String token = null;

		SharedPreferences prefs = context.getSharedPreferences("mSDK",
				Context.MODE_PRIVATE);
		try {
			token = CryptoUtil.decrypt("SDK_TOKEN_KEY_PLACEHOLDER",
					prefs.getString("TOKEN", null));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return token;
	}
}
