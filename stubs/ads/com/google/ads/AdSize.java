// Stand-in for the legacy AdMob SDK's ad sizes (com.google.ads), which no registry serves.
package com.google.ads;

public class AdSize {
	/**
	 * Has no dimensions here; the real BANNER is 320x50.
	 */
	public static final AdSize BANNER = new AdSize();
}
