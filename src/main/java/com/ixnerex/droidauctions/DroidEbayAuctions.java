/*
 * Runs the home screen: a keyword field with search and advanced-search buttons, a grid of nine
 * icons that open other screens, a summary of item counts per Db view, and an options menu for
 * sign in, sign out, settings and about. Dialogs use managed-dialog ids: onCreateDialog builds
 * each once, onPrepareDialog refreshes the advanced-search dialog before it shows, and inner
 * callback classes carry dialog results back. onResume asks for a site when none is saved and
 * refreshes the summary and the title, which also rebuilds the menu for the sign-in state.
 */
package com.ixnerex.droidauctions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ebay.msdk.SDKInitializer;
import com.ebay.msdk.security.SignInManager;
import com.ebay.msdk.security.SignOutCallback;
import com.ebay.msdk.security.SignOutStatus;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ixnerex.droidauctions.dialog.AboutDialog;
import com.ixnerex.droidauctions.dialog.ContactDeveloperDialog;
import com.ixnerex.droidauctions.dialog.GoPaidDialog;
import com.ixnerex.droidauctions.dialog.LoggedinFeatureDialog;
import com.ixnerex.droidauctions.dialog.SignoutConfirmDialog;
import com.ixnerex.droidauctions.dialog.SiteSelectDialog;
import com.ixnerex.droidauctions.dialog.UpdateAvailableDialog;
import com.ixnerex.droidauctions.search.AdvancedDialog;
import com.ixnerex.droidauctions.search.SearchModel;
import com.ixnerex.droidauctions.service.AlertService;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Util;

public class DroidEbayAuctions extends Activity implements View.OnClickListener {

	/**
	 * Tag for this activity's debug log lines.
	 */
	private static String TAG = "DroidEbayAuctions";

	/**
	 * Ids passed to showDialog; Activity builds each dialog once through onCreateDialog and then
	 * reuses it, calling onPrepareDialog before every show.
	 */
	private static final int DIALOG_ADVSEARCH = 0;
	private static final int DIALOG_LOGINFEATURE = 1;
	private static final int DIALOG_SIGNOUTCONFIRM = 2;
	private static final int DIALOG_ABOUT = 3;
	private static final int DIALOG_CONTACTDEVELOPER = 4;
	private static final int DIALOG_SELECTSITE = 5;
	private static final int DIALOG_UPDATEAVAILABLE = 6;
	private static final int DIALOG_GOPAID = 7;

	/**
	 * Sign in and sign out are swapped by onPrepareOptionsMenu on each menu display; settings and
	 * about are added once in onCreateOptionsMenu.
	 */
	private static final int MENUITEM_SIGNIN = 10;
	private static final int MENUITEM_SIGNOUT = 20;
	private static final int MENUITEM_SETTINGS = 30;
	private static final int MENUITEM_ABOUT = 40;

	private Button searchButton;
	private Button advSearchButton;
	private EditText queryField;
	private GridView gridView;
	private Ads ads;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        setContentView(R.layout.main);
        Title.setTitle(this, getText(R.string.activity_title_main).toString());

        searchButton = (Button) findViewById(R.id.btn_search);
		advSearchButton = (Button) findViewById(R.id.btn_search_adv);
        queryField = (EditText) findViewById(R.id.query);
    
        searchButton.setOnClickListener(this);
		advSearchButton.setOnClickListener(this);
		
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ButtonsGridAdapter());
		gridView.setOnItemClickListener(itemClickListener);
              
        // updateTitle also invalidates the options menu, so the menu reflects the sign-in state
        // from the start.
        updateTitle();
        
        setupQueryField();
        
        checkUpdateNotice();
        
        // The ad is released in onDestroy; the null check there covers an onCreate that never
        // reached this line.
        ads = new Ads();
        ads.showAd(this);
    }
	
	private void setupQueryField() {
		// The field must start with at least one character of placeholder text for setSelection(1)
		// to be valid; the cursor is left at 0, in front of the placeholder.
		queryField.setSelection(1);
		queryField.extendSelection(0);
		queryField.setSelection(0);
		
		// On the first edit, drop the placeholder text around what was typed
		queryField.addTextChangedListener(new TextWatcher() {

			// pending stays true until the first edit; anchor records where that edit started.
			boolean pending = true;
			int anchor = 0;
			
			@Override
			public void beforeTextChanged(CharSequence c, int start, int count,
					int after) {
				if (pending) {
					anchor = start;
				}
			}

			@Override
			public void onTextChanged(CharSequence c, int start,
					int before, int count) { }

			@Override
			public void afterTextChanged(Editable e) {
				if (pending) {
					// pending is cleared before the deletes because each delete fires this watcher
					// again, and the nested calls must skip the cleanup.
					pending = false;
					queryField.setTextColor(0xff333333);
					// Removes everything after the cursor, then the placeholder part before the
					// edit; e.g. placeholder "Search" with "x" typed at 3 gives "Seaxrch", cursor
					// 4, then "Seax", then "x".
					e.delete(queryField.getSelectionStart(), e.length());
					if (anchor > 0) {
							e.delete(0, anchor);
					}
				}
			}
			
		});
	}
	
    private void updateSummary() {
    	Log.logDebug(TAG, "updateSummary()");

        int ids[] = new int[] {
        		R.id.myebay_summary_watching,
        		R.id.myebay_summary_active_buy,
        		R.id.myebay_summary_won,
        		R.id.myebay_summary_lost,
        		R.id.myebay_summary_active_sell,
		        R.id.myebay_summary_sold,
		        R.id.myebay_summary_unsold
        };
        
        // views[i] is the Db view number whose item count fills the label ids[i]; both arrays must
        // stay the same length and order.
        int views[] = new int[] {1, 3, 2, 4, 5, 6, 7};
        
        if (App.isSignedIn()) {
            for (int i = 0; i < 7; i++) {
            	((TextView) findViewById(ids[i])).setText(String.valueOf(App.getInstance().getDb().countItemsForView(views[i])));
            }
        } else {
        	// Signed-out users see "--" instead of counts.
        	for (int i = 0; i < 7; i++) {
	        	((TextView) findViewById(ids[i])).setText("--");
	        }
        }
        
        
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Grid positions follow the icon order in ButtonsGridAdapter; positions 0 to 2 open
			// MyeBayActivity on the tab equal to the position.
			if (App.isSignedIn()) {
				switch (position) {
		    		case 0:
		    			Intent myebay = new Intent(DroidEbayAuctions.this, MyeBayActivity.class);
		    			myebay.putExtra("extra_tab", 0);
		    			startActivity(myebay);
		    			break;
		    		case 1:
		    			myebay = new Intent(DroidEbayAuctions.this, MyeBayActivity.class);
		    			myebay.putExtra("extra_tab", 1);
		    			startActivity(myebay);
		    			break;
		    		case 2:
		    			myebay = new Intent(DroidEbayAuctions.this, MyeBayActivity.class);
		    			myebay.putExtra("extra_tab", 2);
		    			startActivity(myebay);
		    			break;
		    		case 3:
		    			startActivity(new Intent(DroidEbayAuctions.this, MessagesActivity.class));
		    			break;
		    		case 4:
		    			startActivity(new Intent(DroidEbayAuctions.this, AlertsActivity.class));
		    			break;
		    		case 5:
		    			startActivity(new Intent(DroidEbayAuctions.this, SavedSearchesActivity.class));
		    			break;
		    		case 6:
		    			// The scan result comes back through onActivityResult.
		    			new IntentIntegrator(DroidEbayAuctions.this).initiateScan();
		    			break;
		    		case 7:
		    			Intent feedback = new Intent(DroidEbayAuctions.this, FeedbackViewActivity.class);
		    			feedback.putExtra("user", App.getInstance().getPrefs().getString("userid", ""));
		    			startActivity(feedback);
		    			break;
		    		case 8:
		    			showDialog(DIALOG_GOPAID);
		    			break;
		    	}
			} else {
				// Without sign-in only scanning (6) and the go-paid dialog (8) work; any other
				// position shows the sign-in-required dialog.
				switch (position) {
					case 6:
		    			new IntentIntegrator(DroidEbayAuctions.this).initiateScan();
						break;
					case 8:
		    			showDialog(DIALOG_GOPAID);
						break;
					default:
						showDialog(DIALOG_LOGINFEATURE);
						break;
				} 
			}
		}
    	
	};
    
	class ButtonsGridAdapter extends BaseAdapter {
		
		/**
		 * Array order fixes the grid positions that itemClickListener switches on; its length of 9
		 * is the grid's item count.
		 */
		private Integer[] iconIds;
		
		public ButtonsGridAdapter() {
			iconIds = new Integer[9];
			iconIds[0] = R.drawable.home_btn_watch;
			iconIds[1] = R.drawable.home_btn_buy;
			iconIds[2] = R.drawable.home_btn_sell;
			iconIds[3] = R.drawable.home_btn_message;
			iconIds[4] = R.drawable.home_btn_alert;
			iconIds[5] = R.drawable.home_btn_searches;
			iconIds[6] = R.drawable.home_btn_scanbarcode;
			iconIds[7] = R.drawable.home_btn_feedbackmng;
			iconIds[8] = R.drawable.home_btn_noad;
		}
		
		@Override
		public int getCount() {
			return iconIds.length;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return placeholders; clicks are handled by position only.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
	        // Recycled cells are reused as they are; only a newly created cell gets the 82 by 68
	        // dp size.
	        if (convertView == null) {
	            imageView = new ImageView(DroidEbayAuctions.this);
	            imageView.setLayoutParams(new GridView.LayoutParams(Util.dpToPx(DroidEbayAuctions.this, 82), Util.dpToPx(DroidEbayAuctions.this, 68)));
	        } else {
	            imageView = (ImageView) convertView;
	        }
	        imageView.setImageResource(iconIds[position]);
	        return imageView;
		}
		
	}
	
	
	@Override
	public void onClick(View v) {
		if (v.equals(searchButton)) {
			startSearch();
		} else if (v.equals(advSearchButton)) {
			showDialog(DIALOG_ADVSEARCH);
		}
	}
	
	
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
                
        switch (id) {
                case DIALOG_ADVSEARCH:
                	AdvancedDialog advDialog = (AdvancedDialog) dialog;
                	SearchModel model = advDialog.getModel();
                	model.reset();
                	// The dialog instance is reused, so the model is reset and the field's text is
                	// copied in only when it is not the placeholder label.
                	if (!queryField.getText().toString().equals(getText(R.string.query_label))) {
                		model.query = queryField.getText().toString();
                	}
                	advDialog.setStateFromModel();
                break;       	
        }
        
        super.onPrepareDialog(id, dialog);
    }
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		
		switch (id) {
			case DIALOG_ADVSEARCH:
				// onPrepareDialog runs before every show, including the first, and resets this
				// model then.
				SearchModel searchModel = new SearchModel();
				searchModel.query = queryField.getText().toString();
				dialog = new AdvancedDialog(DroidEbayAuctions.this, searchModel);
				break;
			case DIALOG_LOGINFEATURE:
				dialog = new LoggedinFeatureDialog(DroidEbayAuctions.this);
				break;
			case DIALOG_SIGNOUTCONFIRM:
				dialog = new SignoutConfirmDialog(DroidEbayAuctions.this, new SignoutConfirmCallback());
				break;
			case DIALOG_ABOUT:
				dialog = new AboutDialog(DroidEbayAuctions.this, new ContactDevCallback());
				break;
			case DIALOG_CONTACTDEVELOPER:
				dialog = new ContactDeveloperDialog(DroidEbayAuctions.this);
				break;
			case DIALOG_SELECTSITE:
				// Saving the US site id first makes "site" non-null, so onResume stops asking even
				// if no choice is made; a choice overwrites it through SiteSelectCallback.
				Settings.saveString("site", String.valueOf(Site.US.getSiteId()));
				dialog = new SiteSelectDialog(DroidEbayAuctions.this, new SiteSelectCallback()).create();
				break;
			case DIALOG_UPDATEAVAILABLE:
				dialog = new UpdateAvailableDialog(DroidEbayAuctions.this);
				break;
			case DIALOG_GOPAID:
				dialog = new GoPaidDialog(DroidEbayAuctions.this, new GoPaidConfirmCallback());
				break;
		}
		
		return dialog;
	}
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean rtn = super.onCreateOptionsMenu(menu);
		// This runs every time the menu is shown, so the findItem checks keep exactly one of sign
		// in or sign out present without duplicates.
		if (App.isSignedIn()) {
			if (menu.findItem(MENUITEM_SIGNIN) != null) menu.removeItem(MENUITEM_SIGNIN);
			if (menu.findItem(MENUITEM_SIGNOUT) == null) {
				menu.add(0, MENUITEM_SIGNOUT, Menu.NONE, getText(R.string.menu_signout)).setIcon(R.drawable.ic_menu_logout);
			}
		} else {
			if (menu.findItem(MENUITEM_SIGNOUT) != null) menu.removeItem(MENUITEM_SIGNOUT);
			if (menu.findItem(MENUITEM_SIGNIN) == null) {
				menu.add(0, MENUITEM_SIGNIN, Menu.NONE, getText(R.string.menu_signin)).setIcon(R.drawable.ic_menu_login);
			}
		}
		return rtn;
	}
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean rtn = super.onCreateOptionsMenu(menu);
		// Both items go in group 1 with order 1, after the sign-in item added in group 0.
		menu.add(1, MENUITEM_SETTINGS, 1, getText(R.string.menu_settings)).setIcon(android.R.drawable.ic_menu_preferences);
		menu.add(1, MENUITEM_ABOUT, 1, getText(R.string.menu_about)).setIcon(android.R.drawable.ic_menu_info_details);

		return rtn;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Returns false for item ids not handled here.
    	boolean intercepted = false;
    	
		switch (item.getItemId()) {
			case MENUITEM_SIGNIN:
            	Intent intent = new Intent(this, LoginActivity.class);
            	startActivity(intent);
            	intercepted = true;
                break;
            case MENUITEM_SIGNOUT:
            	showDialog(DIALOG_SIGNOUTCONFIRM);
            	intercepted = true;
                break;
            case MENUITEM_SETTINGS:
            	Intent settings = new Intent(getApplicationContext(), SettingsActivity.class);
            	startActivity(settings);
            	intercepted = true;
            	break;
            case MENUITEM_ABOUT:
            	showDialog(DIALOG_ABOUT);
            	intercepted = true;
            	break;
		}

		return intercepted;
	}
	
    
    private void signOut(){
		
		SDKInitializer.getSignInManager();
		SignInManager.signOut(DroidEbayAuctions.this, new SignOutCallback(){

			@Override
			public void onResponse(SignOutStatus signOutStatus) {
				// On success the sign-in state, title and alert polling are updated; on failure
				// only the first error's message is logged.
				if(signOutStatus.isSuccess()){
					App.getInstance().updateSignInState();
					
					updateTitle();
					
					AlertService.cancelPolling(getApplicationContext());
					
				}else{
					Log.logDebug(TAG, "Sign-out Error: " + signOutStatus.getErrors().get(0).message);
				}
			}
		});
		
	}
    
    
    private void startSearch() {
		// An empty field or one still showing the placeholder label gives a toast instead of a
		// search.
		if (!queryField.getText().toString().equals("") && !queryField.getText().toString().equals(getText(R.string.query_label).toString())) {
			SearchModel searchModel = new SearchModel();
			searchModel.query = queryField.getText().toString();
			Intent intent = new Intent(this, SearchActivity.class);
			// The search screen receives the model as a Bundle under "searchmodel".
			intent.putExtra("searchmodel", searchModel.toBundle());
			intent.setAction(Intent.ACTION_SEARCH);
			startActivity(intent);
		} else {
			Toaster toast = new Toaster(this);
			toast.showWithIcon(getText(R.string.search_err_nokeywords), 2);
		}
	}
    
    private void updateTitle() {
		if (App.isSignedIn()) {
			Title.setRightText(this, App.getInstance().getPrefs().getString ("userid", ""));
		} else {
			Title.setRightText(this, "Guest, not signed-in");
		}
		// the action bar keeps its menu until invalidated, so Sign in/Sign out follows the state
		invalidateOptionsMenu();
	}
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	// parseActivityResult yields null for results that are not from the scanner. In that case,
    	// or when scanResult.getContents() is null, nothing is started.
    	IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
    	
    	if (scanResult != null && scanResult.getContents() != null) {
    		Intent scansearchintent = new Intent(this, ScanProductActivity.class);
    		scansearchintent.putExtra("barcode", scanResult.getContents());
    		startActivity(scansearchintent);
    	} else {
    		Log.logDebug(TAG, "Nothing Scanned");
    	}
    }
    
		
	private class SiteSelectCallback implements SiteSelectDialog.SelectSiteCallback {

		@Override
		public void onSiteSelected(int siteId) {
			// The site id is stored as a string, and loadSite then applies it.
			Settings.saveString("site", Integer.toString(siteId));
			App.getInstance().loadSite();
		}
		
	}
	
	private class ContactDevCallback implements AboutDialog.AboutDialogCallback {

		@Override
		public void onSend() {
			showDialog(DIALOG_CONTACTDEVELOPER);
		}
		
	}
	
	private class GoPaidConfirmCallback implements GoPaidDialog.GoPaidCallback {

		@Override
		public void onDownload() {
			Intent intent = new Intent(Intent.ACTION_VIEW,
            		Uri.parse("market://details?id=com.ixnerex.droidauctionsfull"));
            startActivity(intent);
		}
		
	}
	
	private class SignoutConfirmCallback implements SignoutConfirmDialog.SignoutConfirmCallback {

		@Override
		public void onSignoutConfirmed() {
			// signOut completes in its callback, which refreshes the title again; these immediate
			// refreshes reflect whatever sign-in state is reported at this moment.
			signOut();
			
			updateSummary();
			updateTitle();
		}
		
	}
    
    
    private void checkUpdateNotice() {		
		// The update dialog shows only when both "updatenotify" and "updateavailable" are set, at
		// most once per 86400 seconds.
		int timestamp = Date.currentEpochSeconds();
		SharedPreferences settings = App.getInstance().getPrefs();
		if (settings.getBoolean("updatenotify", false)) {
			if (settings.getBoolean("updateavailable", false)) {
				int lastNotice = settings.getInt("updatelastnotice", 0);
				// 0 means never shown; with a last notice at T, a timestamp of T+86400 shows
				// again, while T+86399 does not.
				if (lastNotice == 0 || lastNotice <= (timestamp - (60*60*24))) {
					showDialog(DIALOG_UPDATEAVAILABLE);
					Settings.saveInt("updatelastnotice", timestamp);
				}
			}
		}
	}
    
    
    @Override
	protected void onRestart() {
		Log.logDebug(this.getClass().getName(), "onRestart()");
		
		super.onRestart();
	}
    
    
    @Override
	protected void onResume() {
    	Log.logDebug(this.getClass().getName(), "onResume()");
		
		SharedPreferences settings = App.getInstance().getPrefs();

		String site = settings.getString("site", null);
		// No saved site means a first run, so the site selection dialog opens.
		if (site == null) {
			showDialog(DIALOG_SELECTSITE);
		}
		
		updateSummary();
		updateTitle();
		
		super.onResume();
    }
    
    
    @Override
	protected void onStart() {
		Log.logDebug(this.getClass().getName(), "onStart()");
		super.onStart();
	}
    
    
    @Override
	protected void onStop() {
		
		Log.logDebug(this.getClass().getName(), "onStop()");
		super.onStop();
		
	}
    
    
    @Override
	protected void onDestroy() {
		Log.logDebug(this.getClass().getName(), "onDestroy()");
		
		if (ads != null) ads.releaseAd();
		// Clears the shared bitmap cache when the home screen is destroyed.
		BitmapCache.cleanup();
		
		super.onDestroy();
	}
}
