/*
 * Pages through a list of picture URLs passed as the serializable extra pictures, showing one at a
 * time in a WebView. currentIndex is 1-based; Prev and Next change it within 1..pictureCount and
 * call showPicture, which sets the buttons, loads the picture and updates the "n of m" text.
 * Client shows progress while a page loads and hides it when the page finishes.
 */
package com.ixnerex.droidauctions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ItemPictureActivity extends Activity implements View.OnClickListener {
	
	private WebView						webView;
	private TextView					navInfo;
	private Button						prevButton, nextButton;
	private View							progress;
	private Ads								ads;
	private List<String>			pictures							= new ArrayList<String>();
	
	/**
	 * 1-based; showPicture reads pictures.get(currentIndex-1).
	 */
	private int								currentIndex					= 1;
	private int								pictureCount					= 1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_activity);
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setVisibility(View.VISIBLE);
		webView.setWebViewClient(new Client());
		progress = findViewById(R.id.progressset);
		navInfo = (TextView) findViewById(R.id.img_nav_info);
		
		prevButton = (Button) findViewById(R.id.btn_prev);
		nextButton = (Button) findViewById(R.id.btn_next);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		try {
			pictures = (ArrayList<String>) getIntent().getExtras().getSerializable("pictures");
		} catch (Exception e) {
			// keep the empty list
		}
		
		// Taken once; the list is not changed later, so the count stays in step with it.
		pictureCount = pictures.size();
		
		if (getIntent().getExtras().containsKey("itemid")) {
			// The title is set only when an itemid extra is present.
			long itemId = getIntent().getExtras().getLong("itemid");
			
			Title.setTitle(this, "Item " + itemId + " Pictures");
		}
		
		showPicture();

		//show ad
		this.ads = new Ads();
		this.ads.showAd(this);
	}
	
	private void showPicture() {
		// Example with 3 pictures: at index 1 Prev is off and Next on; at 2 both are on; at 3 Prev
		// is on and Next off.
		if (pictureCount > 0) {
			
			// disable if only one picture
			// if at the first picture, disable prev button
			// if at the last picture, disable next button
			// if stuck in the middle, enable both
			if (pictureCount == 1) {
				prevButton.setEnabled(false);
				nextButton.setEnabled(false);
			} else {
				if (currentIndex == 1) {
					prevButton.setEnabled(false);
				} else {
					prevButton.setEnabled(true);
				}
				
				if (currentIndex < pictureCount) {
					nextButton.setEnabled(true);
				} else {
					nextButton.setEnabled(false);
				}
				
				if (currentIndex > 1 && currentIndex < pictureCount) {
					prevButton.setEnabled(true);
					nextButton.setEnabled(true);
				}
			}
			
			// A full-size table centres the single image in the page.
			String html = "<html><body>"
					+ "<table width=\"100%\" height=\"100%\" border=\"0\"><tr><td align=\"center\" valign=\"middle\">"
					+ "<img src=\"" + com.ebay.msdk.util.SDKUtils.serverUrl(pictures.get(currentIndex-1)) + "\">" + "</td></tr></table>"
					+ "</body></html>";
			webView.loadDataWithBaseURL("picture", html, "text/html", "utf-8", null);
			
			// Example: the second of five pictures reads "2 of 5".
			navInfo.setText(currentIndex + " of " + pictureCount);
		} else {
			// With no pictures no page loads, so onPageFinished will not hide the progress; it is
			// hidden here instead.
			navInfo.setText("No image");
			progress.setVisibility(View.GONE);
			Title.hideProgress(this);
			
			prevButton.setEnabled(false);
			nextButton.setEnabled(false);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Any view other than prevButton counts as Next; only the two buttons have this listener.
		if (v.equals(prevButton)) {
			// The bound checks make extra taps at either end do nothing.
			if (currentIndex > 1) {
				currentIndex--;
				showPicture();
			}
		} else {
			if (currentIndex < pictureCount) {
				currentIndex++;
				showPicture();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		if (this.ads != null) {
			this.ads.releaseAd();
		}
		
		super.onDestroy();
	}
	
	/**
	 * Ties the progress view and title progress to each page load in the WebView.
	 */
	class Client extends WebViewClient {
		private Client() {
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
			progress.setVisibility(View.VISIBLE);
			Title.showProgress(ItemPictureActivity.this);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			progress.setVisibility(View.GONE);
			Title.hideProgress(ItemPictureActivity.this);
		}
	}
}
