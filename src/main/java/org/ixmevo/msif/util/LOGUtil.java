/*
 * Wraps android.util.Log under the fixed tag "msif" and drops each message unless Log.isLoggable
 * allows its level for that tag. On top of the level methods it flattens errors and echoes request
 * or response bodies. logPayload fully reads a stream to log it, so it hands back an in-memory
 * copy that the caller must use in place of the stream it passed in.
 */
package org.ixmevo.msif.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

public class LOGUtil {
	public final static String TAG = "msif";

	public final static int VERBOSE_LEVEL = Log.VERBOSE;

	public final static int DEBUG_LEVEL = Log.DEBUG;

	public final static int INFO_LEVEL = Log.INFO;

	public final static int WARN_LEVEL = Log.WARN;

	public final static int ERROR_LEVEL = Log.ERROR;

	/**
	 * Each level method checks isLoggable first, so disabled levels cost one check and never reach
	 * Log.
	 */
	public static void v(String msg) {
		if (Log.isLoggable(TAG, VERBOSE_LEVEL)) {
			Log.v(TAG, msg);
		}
	}

	public static void v(String msg, Throwable t) {
		if (Log.isLoggable(TAG, VERBOSE_LEVEL)) {
			Log.v(TAG, msg, t);
		}
	}

	public static void d(String msg) {
		if (Log.isLoggable(TAG, DEBUG_LEVEL)) {
			Log.d(TAG, msg);
		}
	}

	public static void d(String msg, Throwable t) {
		if (Log.isLoggable(TAG, DEBUG_LEVEL)) {
			Log.d(TAG, msg, t);
		}
	}

	public static void i(String msg) {
		if (Log.isLoggable(TAG, INFO_LEVEL)) {
			Log.i(TAG, msg);
		}
	}

	public static void i(String msg, Throwable t) {
		if (Log.isLoggable(TAG, INFO_LEVEL)) {
			Log.i(TAG, msg, t);
		}
	}

	public static void w(String msg) {
		if (Log.isLoggable(TAG, WARN_LEVEL)) {
			Log.w(TAG, msg);
		}
	}

	public static void w(String msg, Throwable t) {
		if (Log.isLoggable(TAG, WARN_LEVEL)) {
			Log.w(TAG, msg, t);
		}
	}

	public static void e(String msg) {
		if (Log.isLoggable(TAG, ERROR_LEVEL)) {
			Log.e(TAG, msg);
		}
	}

	public static void e(String msg, Throwable t) {
		if (Log.isLoggable(TAG, ERROR_LEVEL)) {
			Log.e(TAG, msg, t);
		}
	}

	public static boolean isLoggable(int level) {
		return Log.isLoggable(TAG, level);
	}

	public static void logError(Throwable t) {
		// A ServiceClientException is logged as one error line per ErrorData in its list; any
		// other Throwable is logged as a single toString line.
		if (t instanceof ServiceClientException) {
			ServiceClientException e = (ServiceClientException) t;
			List<ErrorData> stack = e.getErrorDataList();
			for (ErrorData d : stack) {
				LOGUtil.e(d.toString());
			}
		} else {
			LOGUtil.e(t.toString());
		}
	}

	/**
	 * Returns null when input is null; otherwise it returns a fresh stream over the same bytes,
	 * because reading here consumes input.
	 */
	public static InputStream logPayload(InputStream input)
			throws ServiceClientException {
		byte[] btCache = new byte[1024];
		ByteArrayInputStream bais = null;

		if (input != null) {
			int len = 0;
			int totalLength = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				// Each chunk of up to 1024 bytes is copied to the buffer and logged at debug level
				// as its own message, so a 2500-byte body gives three log lines and then "payload
				// size:2500".
				while ((len = input.read(btCache)) != -1) {
					baos.write(btCache, 0, len);
					String sCache = new String(btCache, 0, len);
					LOGUtil.d(sCache);
					totalLength += len;
				}
				LOGUtil.d("payload size:" + totalLength);
				bais = new ByteArrayInputStream(baos.toByteArray());
				baos.close();
				// The original stream is closed here; after this call only the returned copy is
				// readable.
				input.close();
			} catch (Exception e) {
			    // Any read or close failure is rethrown as a SYSTEM_ERROR carrying the exception
			    // message.
			    throw new ServiceClientException(new ErrorData(
			                    SystemErrors.SYSTEM_ERROR, e.getMessage()));
			}
		}
		return bais;
	}

	/**
	 * Logs one debug line per header in the "key : value" form.
	 */
	public static void logTransportHeaders(Map<String, String> headers) {
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			LOGUtil.d(entry.getKey() + " : " + entry.getValue());
		}
	}
}
