/*
 * Logging entry points with empty bodies, so every call here produces no output.
 */
package com.ixnerex.droidauctions.util;

public class Log {

	public static void logMessage(String text) {
	}

	public static void logDebug(String caller, String text) {
	}
	
	public static void logWarning(String caller, String error) {
	}
	
	public static void logError(String caller, String error) {
	}
}
