/*
 * Turns bytes into Base64 text with Android's encoder.
 */
package com.ixnerex.droidauctions.util;

public class Base64 {

	public static String encode(byte[] bytes) {
		// With DEFAULT, the output is broken into lines of 76 characters and ends with a newline.
		return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
	}
}
