/*
 * Display-unit conversion, MD5 hashing for cache keys, and the SDK level.
 */
package com.ixnerex.droidauctions.util;

import android.content.Context;
import android.os.Build;

import org.ixmevo.msif.util.CryptoUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {

	/**
	 * Converts density-independent pixels to pixels of the context's display, rounded to the
	 * nearest pixel.
	 */
	public static int dpToPx(Context context, int dp) {
		// With density 1.5, 10 dp gives 15 px and 3 dp gives 4.5, which rounds to 5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Same result as dpToPx, like the two below.
	 */
	public static int dipToPx(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPixels(Context context, int dp) {
		return dpToPx(context, dp);
	}

	public static int dpToPixels(Context context, int dp) {
		return dpToPx(context, dp);
	}

	/**
	 * Key of a URL in the bitmap cache (column key_hash).
	 */
	public static String cacheKey(String url) {
		// The same URL always gives the same key, so a cached bitmap is found again.
		return hash(url);
	}

	/**
	 * MD5 of the text as 32 hex digits.
	 */
	public static String hash(String text) {
		try {
			// getBytes uses the platform's default charset, so the hash of non-ASCII text depends
			// on it; a null text throws NullPointerException.
			return CryptoUtil.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5, so this is expected only if that is
			// missing, and it is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
