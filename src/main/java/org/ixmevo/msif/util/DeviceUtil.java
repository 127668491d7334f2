/*
 * Supplies device details for requests: a stable device id plus build name, model and OS version.
 * getDeviceId hashes the application id joined to the ANDROID_ID with SHA-1, reshapes the first 16
 * hash bytes into a version-5, IETF-variant UUID and returns it as 32 hex characters without
 * dashes. The id is computed once per process and cached statically.
 */
package org.ixmevo.msif.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

/**
 * 
 *         Get the device specific information
 * 
 */
public class DeviceUtil {
	/**
	 * Once set, later calls return this value whatever ctx or applicationId they pass.
	 */
	private static String cachedDeviceId = null;

	private static DeviceUtil instance = null;

	private DeviceUtil() {
	}

	public synchronized static DeviceUtil getInstance() {
		if (instance == null) {
			instance = new DeviceUtil();
		}
		return instance;
	}

	public String getDeviceId(Context ctx, String applicationId)
			throws ServiceClientException {
		// A null applicationId is skipped, so the hash then covers only the ANDROID_ID.
		if (cachedDeviceId == null) {
			final StringBuilder id = new StringBuilder();
			if (applicationId != null) {
				id.append(applicationId);
			}
			id.append(Settings.Secure.getString(ctx.getContentResolver(),
					Settings.Secure.ANDROID_ID));
			MessageDigest hasher = null;
			try {
				hasher = MessageDigest.getInstance("SHA-1");
			} catch (NoSuchAlgorithmException e) {
			    throw new ServiceClientException(new ErrorData(SystemErrors.NO_SUCH_ALGO, "SHA-1"));
			}
			final byte[] hashedIdBytes = hasher.digest(id.toString()
					.getBytes());

			// Part of the uuid (hash output) are altered so they build a
			// correct
			// uuid
			if (hashedIdBytes.length != 20) {
				throw new ServiceClientException(new ErrorData(SystemErrors.BAD_HASH));
			}
			// Byte 6 keeps its low nibble and gets high nibble 5; byte 8 has bit 6 cleared and bit
			// 7 set, so its top two bits become 10.
			hashedIdBytes[6] &= 0x0F; /* clear version */
			hashedIdBytes[6] |= 0x50; /* set to version 5 */
			hashedIdBytes[8] &= 0xBF; /* clear variant */
			hashedIdBytes[8] |= 0x80; /* set to IETF variant */

			long msb = 0;
			long lsb = 0;
			// Bytes 0 to 7 form the high 64 bits and bytes 8 to 15 the low 64 bits, big-endian;
			// the & 255 stops negative bytes from sign-extending. The last 4 of the 20 hash bytes
			// are dropped.
			for (int i = 0; i < 8; i++) {
				msb = (msb << 8) ^ (hashedIdBytes[i] & 255);
			}
			for (int i = 8; i < 16; i++) {
				lsb = (lsb << 8) ^ (hashedIdBytes[i] & 255);
			}
			// Removing the four dashes leaves 32 lowercase hex characters.
			cachedDeviceId = new UUID(msb, lsb).toString()
					.replaceAll("-", "");
		}

		return cachedDeviceId;
	}

	/**
	 * Get the platform information which is the device name.
	 * 
	 * @return
	 */
	public String getPlatformName() {
		return Build.DEVICE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getOSVersion() {
		// The release string is prefixed with "A", so release 4.4 becomes "A4.4".
		return "A" + Build.VERSION.RELEASE;
	}
}
