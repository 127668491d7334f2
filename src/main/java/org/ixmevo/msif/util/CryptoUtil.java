/*
 * Encrypts and decrypts strings with AES, turning any string key into a 16-byte key and carrying
 * ciphertext as uppercase hex. encrypt pads the key, encrypts the platform-default bytes of the
 * text and hex-encodes the result. decrypt reverses this by parsing the hex pairs back to bytes
 * before decrypting with the same padded key.
 */
package org.ixmevo.msif.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * The crypto and decrypto functions.
 * 
 */

public class CryptoUtil {
	public static int MAX_KEY_LENGTH = 16;

	public final static String KEY = "YOUR_SECRET_KEY";

	/**
	 * pad the secret key
	 * 
	 * @param srcKey
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	private static byte[] padKey(byte[] srcKey) throws NoSuchAlgorithmException {
		byte[] rawkey = new byte[MAX_KEY_LENGTH];

		// Keys longer than 16 bytes are cut to their first 16; shorter ones are filled by the loop
		// below, so "abc" becomes a, b, then fourteen c bytes.
		System.arraycopy(srcKey, 0, rawkey, 0, Math.min(srcKey.length,
				MAX_KEY_LENGTH));

		// pad with the last key byte
		for (int i = srcKey.length; i < MAX_KEY_LENGTH; i++) {
			// Reads srcKey.length - 1, so an empty key throws ArrayIndexOutOfBoundsException here.
			rawkey[i] = srcKey[srcKey.length - 1];
		}

		return rawkey;
	}

	/**
	 * decrypt text with a secret key.
	 * 
	 * @param secretKey
	 * @param cipherText
	 * @return
	 * @throws Exception
	 */
	public static String decrypt(String secretKey, String cipherText)
			throws Exception {
		/**
		 * Pad secret key.
		 */
		byte[] padded = padKey(secretKey.getBytes());
		/**
		 * Decode hex string.
		 */
		byte encrypted[] = new byte[cipherText.length() / 2];
		// Each two-character pair becomes one byte; "FF" parses to 255 and byteValue gives -1. An
		// odd final character is ignored.
		for (int i = 0; i < encrypted.length; i++) {
			encrypted[i] = Integer.valueOf(
					cipherText.substring(i * 2, i * 2 + 2), 16).byteValue();
		}

		// The padded key is always 16 bytes, so this is an AES-128 key.
		SecretKeySpec key = new SecretKeySpec(padded, "AES");

		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] ciphertext = cipher.doFinal(encrypted);

		return new String(ciphertext);
	}

	/**
	 * encrypt text with a secret key
	 * 
	 * @param secretKey
	 * @param plainText
	 * @return
	 * @throws Exception
	 */
	public static String encrypt(String secretKey, String plainText)
			throws Exception {
		byte[] padded = padKey(secretKey.getBytes());
		byte[] cleartext = plainText.getBytes();

		SecretKeySpec key = new SecretKeySpec(padded, "AES");

		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] ciphertext = cipher.doFinal(cleartext);

		return CryptoUtil.toHex(ciphertext);
	}

	/**
	 * convert byte array to hex string.
	 * 
	 * @param b
	 * @return
	 */
	public static String toHex(byte[] b) {
		if (b == null) {
			return "";
		}
		// Two hex characters per byte, so the capacity is exact.
		StringBuffer sb = new StringBuffer(b.length * 2);
		String digit = "0123456789ABCDEF";
		for (int i = 0; i < b.length; i++) {
			// The mask after the shift undoes sign extension: byte 0xA3 (-93) shifted gives -6,
			// and -6 & 0x0f is 10, giving "A", then 0xA3 & 0x0f gives "3".
			sb.append(digit.charAt((b[i] >> 4) & 0x0f)).append(
					digit.charAt(b[i] & 0x0f));
		}
		return sb.toString();
	}
}
