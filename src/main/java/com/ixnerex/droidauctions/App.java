/*
 * Sets up process-wide state when the application starts: a static instance, the "settings"
 * preferences, the selected site, the database, sign-in state, and a background fetch of session
 * data. Other classes reach these through getInstance, getPrefs and getDb. A version check sends
 * an install event when the stored app version changes. A cleanup of old searches is started in
 * the background.
 */
package com.ixnerex.droidauctions;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.ebay.msdk.SDKInitializer;
import com.ebay.msdk.security.SignInManager;
import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.debug.ExceptionHandler;
import com.ixnerex.droidauctions.service.AlertService;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.RemoteActions;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {
	private static App instance;
	
	private Context context;
	private static Db db;
	private SharedPreferences prefs;
	private static boolean signedIn = false;
	
	public static Site site;
	
	
	@Override
	public void onCreate() {
		// Assigned first, because the calls below, and any class using App.getInstance(), depend
		// on it.
		instance = this;
		
		Log.logDebug(getClass().getName(), "App Created");
		ExceptionHandler.install(this);
		
		prefs = getSharedPreferences("settings", MODE_PRIVATE);
		
		loadSite();
		
		db = new Db(this);
		db.open();

		EBayAdapter.getInstance();
		
		new InitSession().execute();
		
		SDKInitializer.setEnvironment(SDKInitializer.Environment.production);
		SDKInitializer.getSignInManager();
		SignInManager.setOAuthURI("YOUR_EBAY_RUNAME");
		
		updateSignInState();

		checkAppVersion();
		cleanupPrevSearches();

		super.onCreate();
	}
		
	private void cleanupPrevSearches() {
		new SearchActivity.AsyncCleanupPrevSearch().execute(new Long(0));
	}
	
	class InitSession extends AsyncTask<Object, Void, Void> {
		@Override
		protected Void doInBackground(Object... params) {
			String json = RemoteActions.fetchSession();

			try {
				if (json != null) {
					JSONObject jsonObj = new JSONObject(json);
					// "ip", "cid", "currentVersion" and "versionCode" are required. A missing one
					// throws JSONException, and the outer catch skips every later step, including
					// the update check.
					String ip = jsonObj.getString("ip");
					Settings.saveString("clientip", ip);
					
					String campid = jsonObj.getString("cid");
					Settings.saveString("campaign_id", campid);
					
					if (jsonObj.has("cid2")) {
						String campid2 = jsonObj.getString("cid2");
						Settings.saveString("campaign_id2", campid2);
					}
					
					if (jsonObj.has("paidPrice")) {
						String paid_price = jsonObj.getString("paidPrice");
						Settings.saveString("paid_price", paid_price);
					}
					
					if (jsonObj.has("ad_provider")) {
						try {
							Settings.saveInt("ad_provider", jsonObj.getInt("ad_provider"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					jsonObj.getString("currentVersion");
					
					int versionCode = jsonObj.getInt("versionCode");

					PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
					
					// For example, a server versionCode of 30 against an installed 29 sets
					// updateavailable to true, while 29 or lower sets it to false.
					if (versionCode > pInfo.versionCode) {
						Settings.saveBoolean("updateavailable", true);
					}
					else {
						Settings.saveBoolean("updateavailable", false);
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	public void updateSignInState() {
		SDKInitializer.getSignInManager();
		signedIn = SignInManager.isSignIn(this);
	}
	
	private void checkAppVersion() {
		
		// Runs on a fresh install (no stored version, so the default "" differs) and after each
		// change to "1.2.23". It then stores that version, so later starts skip the block.
		if (!prefs.getString("appversion", "").equals("1.2.23"))
		{
			RemoteActions remote = new RemoteActions();
			remote.sendInstallEvent();
			
			// Only set when absent, so a value the user already chose is kept across upgrades.
			if (!prefs.contains("updatenotify"))
			{
				Settings.saveBoolean("updatenotify", true);
			}
			
			Settings.saveBoolean("updateavailable", false);
			Settings.saveString("appversion", "1.2.23");
			
			// signed-in users without a saved alert setting get the alert service initialised
			if (isSignedIn() && !getPrefs().contains("alertenabled")) {
				Intent initNotificationsIntent = new Intent(this, AlertService.class);
				initNotificationsIntent.putExtra("init", true);
				startService(initNotificationsIntent);
			}
		}
	}
	
	public static boolean isSignedIn() {
		return signedIn;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public void loadSite() {
		// The "site" preference is kept as a numeric string, defaulting to "0". A non-numeric
		// value would make parseInt throw during onCreate.
		site = Site.fromSiteId(Integer.parseInt(prefs.getString("site", "0")));
	}
	
	@Override
	public void onTerminate() {
		db.close();
		
		super.onTerminate();
	}
	
	public SharedPreferences getPrefs() {
		return prefs;
	}
	
	public Db getDb() {
		return db;
	}
	
	public static App getInstance() {
		return instance;
	}

}
