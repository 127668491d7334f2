/*
 * Checked exception that always carries a fixed no-network message.
 */
package com.ixnerex.droidauctions;

public class NetworkConnectivityException extends Exception {
	public NetworkConnectivityException() {
		super("No network connection available");
	}
}
