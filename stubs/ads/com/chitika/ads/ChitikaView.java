// Stand-in for the Chitika SDK's ad view (com.chitika.ads), which no registry serves, with the
// short method names Ads calls: b(String) user, c(String) key, a(listener), a() load, b() release.
// It loads no ad: a() reports the failure (OnAdFailedListener.a) on the main thread, as the real
// view did after its network request, so Ads falls back to AdMob and then its house ad.
package com.chitika.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ChitikaView extends View {

	public interface OnAdFailedListener {
		void a(ChitikaView view);
	}

	public interface OnAdLoadedListener {
		void b(ChitikaView view);
	}

	private OnAdFailedListener failedListener;

	public ChitikaView(Context context) {
		super(context);
	}

	public void b(String user) {
	}

	public void c(String apiKey) {
	}

	public void a(OnAdFailedListener listener) {
		failedListener = listener;
	}

	public void a(OnAdLoadedListener listener) {
	}

	public void a() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (failedListener != null) {
					failedListener.a(ChitikaView.this);
				}
			}
		});
	}

	public void b() {
		failedListener = null;
	}
}
