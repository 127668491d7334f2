// Stand-in for the legacy AdMob SDK's listener (com.google.ads), which no registry serves: the
// callbacks that Ads.AdMobMonitor implements.
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);
	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);
	void onPresentScreen(Ad ad);
	void onDismissScreen(Ad ad);
	void onLeaveApplication(Ad ad);
}
