/*
 * Shows an item's description: onCreate asks EBayAdapter for the item with the Description
 * selector and shows title progress. When the adapter reports a response with id 9, update decodes
 * the HTML entities, wraps the text in a page, loads it into the WebView and swaps the progress
 * view for it.
 */
package com.ixnerex.droidauctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ebay.services.shopping.GetSingleItemRequestType;
import com.ebay.services.shopping.GetSingleItemResponseType;
import com.ixnerex.droidauctions.util.HtmlEntities;

import java.util.Observable;

public class ItemDescActivity extends ItemBaseActivity {
	private WebView	webView;
	private Ads ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.item_desc_activity);
		Intent intent = getIntent();
		// Requires a Long extra named itemid; the cast throws if it is absent or of another type.
		long id = (Long) intent.getExtras().get("itemid");
		
		GetSingleItemRequestType gsi = new GetSingleItemRequestType();
		gsi.itemID = String.valueOf(id);
		// Asks the service to include the description in the returned item.
		gsi.includeSelector = "Description";

		EBayAdapter.getInstance().fetchSingleItem(gsi);
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setBuiltInZoomControls(true);

		Title.setTitle(this, "Item " + id + " Description");
		setTitleVisible(true);
		
		this.ads = new Ads();
		this.ads.showAd(this);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable obs, Object payload) {
		if (obs instanceof EBayAdapter) {
			ObserverPayload op = (ObserverPayload) payload;
			
			// 9: single item response
			if (op.getId() == 9) {
				GetSingleItemResponseType gsiResp = (GetSingleItemResponseType) op.getPayload();
				
				// On a null response, or one without a description (the details an item screen
				// asked for through the same adapter), the progress view stays up and the WebView
				// is not shown.
				if (gsiResp != null && gsiResp.item != null && gsiResp.item.description != null) {
					String html = "<html><body>"
							+ HtmlEntities.decode(gsiResp.item.description) + "</body></html>";
					
					// With a null base URL, relative links in the description have no site to
					// resolve against.
					webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
					
					this.findViewById(R.id.progressset).setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
					setTitleVisible(false);
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		if (this.ads != null) {
			// Released before super.onDestroy, while the activity is still alive.
			this.ads.releaseAd();
		}
		
		super.onDestroy();
	}
}
