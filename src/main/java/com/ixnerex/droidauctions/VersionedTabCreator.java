/*
 * Builds TabHost tab specs for the watch, buy and sell tabs, with a look chosen by platform level.
 * create picks CupcakeTabs below SDK level 4 and DonutTabs otherwise. Callers then call createTab
 * once per tab index.
 */
package com.ixnerex.droidauctions;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Util;

/**
 * <p>
 * Complete hack to have different tab layouts for tabs for different versions
 * of Android.
 * </p>
 * 
 */
public abstract class VersionedTabCreator {

	public static VersionedTabCreator create() {
		VersionedTabCreator creator;
		// Build.VERSION.SDK is a string, so it is parsed to compare levels.
		final int sdk_version = Integer.parseInt(Build.VERSION.SDK);
		if (sdk_version < 4) {
			creator = new CupcakeTabs();
		} else {
			creator = new DonutTabs();
		}
		Log.logWarning("VersionedTabCreator", "Created new " + creator.getClass());
		return creator;
	}

	/**
	 * Indexes 1, 2 and 3 map to watch, buy and sell; any other value leaves icon null, so unboxing
	 * it throws NullPointerException.
	 */
	public abstract TabSpec createTab(Context context, TabHost tabHost, int i);

	/**
	 * Tab creator for Android Cupcake (1.5)
	 * 
	 */
	static class CupcakeTabs extends VersionedTabCreator {

		/**
		 * Private so instances come only from create.
		 */
		private CupcakeTabs() {
		}

		@Override
		public TabSpec createTab(Context context, TabHost tabHost, int i) {
			String tag = null;
			Integer icon = null;
			switch (i) {
			case 1:
				tag = "watch";
				icon = R.drawable.tab_watch;
				Log.logWarning("VersionedTabCreator", "Creating WATCH tab");
				break;
			case 2:
				tag = "buy";
				icon = R.drawable.tab_buy;
				Log.logWarning("VersionedTabCreator", "Creating BUY tab");
				break;
			case 3:
				tag = "sell";
				icon = R.drawable.tab_sell;
				Log.logWarning("VersionedTabCreator", "Creating SELL tab");
				break;
			}
			// Uses the platform's stock indicator with an empty label and only the drawable.
			return tabHost.newTabSpec(tag)
					.setIndicator("", context.getResources().getDrawable(icon));
		}

	}

	/**
	 * Tab creator for Android Donut (1.6)
	 * 
	 */
	static class DonutTabs extends VersionedTabCreator {

		private DonutTabs() {
		}

		@Override
		public TabSpec createTab(Context context, TabHost tabHost, int i) {
			String tag = null;
			Integer icon = null;
			switch (i) {
			case 1:
				tag = "watch";
				icon = R.drawable.tab_dark_watch;
				break;
			case 2:
				tag = "buy";
				icon = R.drawable.tab_dark_buy;
				break;
			case 3:
				tag = "sell";
				icon = R.drawable.tab_dark_sell;
				break;
			}

			// The indicator is a 34dp-tall row that fills the width with weight 1, centers its
			// content horizontally and carries the tab background drawable.
			final int tab_height_px = Util.dipToPixels(context, 34);
			LinearLayout indicator = new LinearLayout(context);
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, tab_height_px, 1.0f);
			indicator.setLayoutParams(layout);
			indicator.setGravity(Gravity.CENTER_HORIZONTAL);
			indicator.setBackgroundResource(R.drawable.myebay_tab_indicator_donut);

			ImageView image = new ImageView(context);
			LinearLayout.LayoutParams imagelayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 5dp top margin moves the icon down inside the row.
			imagelayout.topMargin = Util.dipToPixels(context, 5);
			image.setLayoutParams(imagelayout);
			image.setImageResource(icon);
			indicator.addView(image);
			
			return tabHost.newTabSpec(tag).setIndicator(indicator);
		}
	}

}
