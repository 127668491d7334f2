// Stand-in for the legacy AdMob SDK's banner view (com.google.ads), which no registry serves. It
// loads no ad: loadAd reports onFailedToReceiveAd (NO_FILL) on the main thread, as the real view
// did after its network request, so Ads falls back to its house ad.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

	private AdListener listener;

	public AdView(Activity activity, AdSize size, String publisherId) {
		// Ignores the size and publisher ID, which the real AdMob view uses for its banner
		// request.
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}

	public void stopLoading() {
	}

	public void destroy() {
		listener = null;
	}
}
