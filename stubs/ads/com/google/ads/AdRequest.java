// Stand-in for the legacy AdMob SDK's request (com.google.ads), which no registry serves. Nothing is
// ever sent.
package com.google.ads;

import android.location.Location;

public class AdRequest {

	public enum ErrorCode { NO_FILL }

	/**
	 * Ignored here; real AdMob requests use the location to target ads.
	 */
	public void setLocation(Location location) {
	}
}
