/*
 * Checks whether the device is connected to any network.
 */
package com.ixnerex.droidauctions.util;

import android.content.Context;

import org.ixmevo.msif.core.impl.handler.ConnectionMonitorHandler;

public class NetworkUtil {

	/**
	 * True when any network is connected (the SDK's connection check).
	 */
	public static boolean isNetworkAvailable(Context context) {
		// A new handler is created for every call.
		return new ConnectionMonitorHandler().isNetworkConnected(context);
	}
}
