/*
 * Holds affiliate tracking values with fixed defaults set by the constructor; only the tracking id
 * can change afterwards.
 */
package com.ixnerex.droidauctions.api.trading.input;

public class  AffiliateTrackingDetails {
	private String ApplicationDeviceType;
	private String TrackingID;
	private String TrackingPartnerCode;
	
	public AffiliateTrackingDetails() {
		this.ApplicationDeviceType = "Wireless";
		// Starts as an empty string, not null, until setTrackingID is called.
		this.TrackingID = "";
		this.TrackingPartnerCode = "9";
	}
	
	public void setTrackingID(String TrackingID) {
		this.TrackingID = TrackingID;
	}
}
