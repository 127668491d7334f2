/*
 * Formats the gap between two nanosecond timestamps as a millisecond string.
 */
package org.ixmevo.msif.util;

public class MetricsUtil {

	public static String calculateProcessTime(long start, long end) {
		// Divides by one million, so start 0 and end 2,500,000 give "2.5 milliseconds".
		float milliseconds = (end - start) / 1000000f;
		return String.valueOf(milliseconds) + " milliseconds";

	}
}
