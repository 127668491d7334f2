/*
 * Plain static fields shared across the process; each install call overwrites all four.
 */
package com.ixnerex.droidauctions.debug;

/**
 * Crash report settings, filled by ExceptionHandler.install and read by DefaultExceptionHandler.
 */
public class G {
	public static String filePrefix;
	public static String filesPath;
	public static String reportTitle;
	public static String reportSubtitle;
}
