/*
 * Hosts three tabbed child activities (watching, buying and selling) in one screen through a
 * LocalActivityManager. Each lifecycle step is forwarded to the manager, so the children are
 * created, resumed, paused, stopped and destroyed, and have their state saved, in step with this
 * activity. It observes ProgressTracker to toggle the title spinner, shows when data was last
 * updated, and starts a first refresh when no update time is stored yet.
 */
package com.ixnerex.droidauctions;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

public class MyeBayActivity extends Activity implements Observer
{
    /**
     * Tab height in dip, converted to pixels for the current screen in onCreate.
     */
    private static int tabHeight = 35;
    /**
     * Passing true keeps at most one child activity resumed at a time.
     */
    protected LocalActivityManager activityManager = new LocalActivityManager(this, true);

    private Ads                    ads;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebay_activity);
        Log.logDebug(getClass().getName(), "onCreate() " + this.toString());
        App.getInstance().setContext(this);

        Title.setTitle(this, "My eBay");

        // Child state saved by onSaveInstanceState under "android:states" is handed back to the
        // manager before the tabs recreate the children.
        Bundle states = null;
        if (savedInstanceState != null) {
        	states = savedInstanceState.getBundle("android:states");
        }
        this.activityManager.dispatchCreate(states);

        TabHost tabhost = (TabHost) findViewById(R.id.myebay_activity_tabs);
        // setup with the manager is needed before tabs whose content is an Intent can be added.
        tabhost.setup(this.activityManager);

        VersionedTabCreator tabCreator = VersionedTabCreator.create();
        tabhost.addTab(tabCreator.createTab(getApplicationContext(), tabhost,
            1).setContent(
            new Intent(this, WatchingActivity.class)));

        tabhost.addTab(tabCreator.createTab(getApplicationContext(), tabhost,
            2).setContent(
            new Intent(this, BuyingActivity.class)));

        tabhost.addTab(tabCreator.createTab(getApplicationContext(), tabhost,
            3).setContent(
            new Intent(this, SellingActivity.class)));

        int tab_height = Util.dipToPixels(getApplicationContext(), tabHeight);
		// Three matches the three tabs added above; each tab is forced to the converted height
		// with 11 pixels of bottom padding.
		for (int i = 0; i < 3; i++) {
			tabhost.getTabWidget().getChildAt(i).getLayoutParams().height = tab_height;
			tabhost.getTabWidget().getChildAt(i).setPadding(0, 0, 0, 11);
		}
        
        // The extra_tab extra picks the starting tab index (0 watching, 1 buying, 2 selling);
        // getExtras is read without a check, so callers are expected to pass extras.
        int currentTab = 0;
        if (getIntent().getExtras().containsKey("extra_tab")) {
            currentTab = getIntent().getExtras().getInt("extra_tab", 0);
        }
        tabhost.setCurrentTab(currentTab);

        showLastUpdated();
        ProgressTracker.getInstance().addObserver(this);

        // An empty datelastupdate means no update has ever completed, so a notice is shown and a
        // refresh is started at once.
        if (App.getInstance().getPrefs().getString("datelastupdate", "").equals("")) {
            //  Set notice
            ((TextView) findViewById(R.id.myebay_activity_noticebar)).setText(R.string.noticebar_requesting);
            findViewById(R.id.myebay_activity_noticebar).setVisibility(View.VISIBLE);
            EBayAdapter.getInstance().refresh(getApplicationContext());
        }
        
        this.ads = new Ads();
        this.ads.showAd(this);
    }

    public void showLastUpdated()
    {
        // datelastupdate holds epoch seconds as a string, which is why the value is multiplied by
        // 1000 to get milliseconds.
        if (App.getInstance().getPrefs().getString("datelastupdate", null) != null) {
            long epoch = Long.parseLong(App.getInstance().getPrefs().getString("datelastupdate", "0"));
            Date di = new Date(epoch * 1000);

            // Compare the day of year of the last update with today
            String date = "";
            // Pattern "D" gives the day of the year, so the two values compare calendar days: an
            // update on day 45 viewed on day 46 shows date and time, while one from the same day
            // shows only the time.
            SimpleDateFormat sdf = new SimpleDateFormat("D");
            int daylastupdate = Integer.parseInt(sdf.format(di));
            int datenow = Integer.parseInt(sdf.format(new Date(
                    (long) com.ixnerex.droidauctions.util.Date.currentEpochSeconds() * 1000)));
            if (datenow != daylastupdate) {
                date = android.text.format.DateFormat.getDateFormat(getApplicationContext()).format(di);
                date += " ";
                date += android.text.format.DateFormat.getTimeFormat(getApplicationContext()).format(di);
            }
            else {
                date = android.text.format.DateFormat.getTimeFormat(getApplicationContext()).format(di);
            }
            Title.setRightText(this, "Updated:  " + date);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        activityManager.dispatchResume();
        // App's stored context is set to this activity again on each resume, as it is in onCreate.
        App.getInstance().setContext(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        Bundle states = activityManager.saveInstanceState();
        if (states != null) {
            outState.putBundle("android:states", states);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        activityManager.dispatchStop();
    }

    @Override
    protected void onDestroy()
    {
        // Removing the observer stops ProgressTracker from calling update on a destroyed activity.
        ProgressTracker.getInstance().deleteObserver(this);
        if (ads != null) {
        	ads.releaseAd();
        }
        
        super.onDestroy();
        // Children are destroyed after this activity's own onDestroy, and are told whether it is
        // finishing.
        activityManager.dispatchDestroy(isFinishing());
        Log.logDebug(getClass().getName(), "onDestroy() " + this.toString());
    }

    public void update(Observable observable, Object data)
    {
        Log.logDebug(getClass().getName(), "update()");

        // Only ProgressTracker notifications are acted on, and the title spinner mirrors its
        // active flag.
        if (observable instanceof ProgressTracker) {
            if (ProgressTracker.getInstance().isActive()) {
                Title.showProgress(this);
            }
            else {
                Title.hideProgress(this);
            }
        }
    }

}
