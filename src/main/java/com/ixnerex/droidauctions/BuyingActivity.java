/*
 * Lists the user's bought items on three radio-button tabs (active, won, lost), each tied to a Db
 * view number (3, 2, 4) that ListingManager loads into one ListView. The activity and its
 * ListingManager register as Db observers on create and on restart, so a Db change refreshes the
 * list, the per-tab counts in the labels and the empty-state header. Tab clicks switch the
 * manager's view and keep the base class's sortType and itemAdapter in step. Observers are removed
 * in onStop, and onRestart re-adds them with a refresh.
 */
package com.ixnerex.droidauctions;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.db.DbException;
import com.ixnerex.droidauctions.db.DbObserver;
import com.ixnerex.droidauctions.list.ListingManager;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Util;

public class BuyingActivity extends MyeBayBaseActivity
				implements View.OnClickListener, DbObserver {
	
	private RadioButton wonTab;
	private RadioButton activeTab;
	private RadioButton lostTab;
	private int selectedTabId;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.buying_activity);
		
		TextView listFooter = new TextView(this);
		listFooter.setHeight(Util.dpToPx(getApplication(), 35));
		listFooter.setBackgroundColor(0xffe1e1e1);
		
		ListView list = (ListView) findViewById(R.id.buying_active_list);
		list.addFooterView(listFooter);
	
		// getParent() must be non-null: the notice bar is looked up in the hosting activity's
		// layout, so this activity only works embedded in a parent.
		noticeBar = (TextView) getParent().findViewById(R.id.myebay_activity_noticebar);	
		listingManager = new ListingManager(this, 3, list);

		headerView = (TextView) findViewById(R.id.buying_activity_empty);
		
		//add observer to Db, so we can refresh display when changes are made there
		App.getInstance().getDb().addObserver(listingManager);
		App.getInstance().getDb().addObserver(this);
				
		listingManager.refresh();
		
		activeTab = (RadioButton) findViewById(R.id.buying_activity_btn_active);
		wonTab = (RadioButton) findViewById(R.id.buying_activity_btn_won);
		lostTab = (RadioButton) findViewById(R.id.buying_activity_btn_lost);
		
		activeTab.setOnClickListener(this);
		wonTab.setOnClickListener(this);
		lostTab.setOnClickListener(this);

		// Starts on the active tab, matching view 3 that the ListingManager was built with, so a
		// first click on Active does nothing.
		selectedTabId = R.id.buying_activity_btn_active;

		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(this);
		// itemAdapter and sortType belong to the base class and must follow the view shown;
		// onClick reassigns both on each tab switch.
		super.itemAdapter = listingManager.getAdapter();
		super.sortType = 3;
		
		updateTabLabels();
		updateEmptyView();
	}
	
	
	private void updateTabLabels() {
		RadioButton[] buttons = new RadioButton[] {activeTab, wonTab, lostTab};
		
		try {
			int cactive = Db.getInstance().countItemsForView(3);
			int cwon = Db.getInstance().countItemsForView(2);
			int clost = Db.getInstance().countItemsForView(4);
			String tactive = getString(R.string.buying_tab_active) + ((cactive > 0) ? " ("+cactive+")" : "");
			String twon = getString(R.string.buying_tab_won) + ((cwon > 0) ? " ("+cwon+")" : "");
			String tlost = getString(R.string.buying_tab_lost) + ((clost > 0) ? " ("+clost+")" : "");
			String[] tmp = new String[] {tactive, twon, tlost};
			
			int longest = -1;
			int longest_len = 0;
			for (int i = 0; i < 3; i++) {
				// Picks the longest label; on ties the first wins, and other labels of equal
				// length get a difference of 0 and stay unpadded.
				if (longest == -1 || longest_len < tmp[i].length()) {
					longest = i;
					longest_len = tmp[i].length();
				}
			}
			
			for (int i = 0; i < 3; i++) {
				if (i != longest) {
					int len = tmp[i].length();

					int diff = longest_len - len;
					
					// Half the length difference goes on each side to centre shorter labels; e.g.
					// lengths 11, 3 and 8 give pads 4 and 1, yielding lengths 11 and 10, since
					// integer division drops one on an odd difference.
					int pad = diff / 2;
					if (pad > 0) {
						// "%-NC" left-justifies the space character in a field of width N, so each
						// side gets N spaces.
						tmp[i] = String.format("%-" + pad + "C%s%-" + pad + "C", ' ', tmp[i], ' ');
					}
				}
				buttons[i].setText(tmp[i]);
			}
			
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDbChanged(Db db) {
		Log.logDebug(this.getClass().getName(), "update() ");
		updateTabLabels();
		updateEmptyView();
	}

	@Override
	public void onClick(View v) {
		RadioButton btn = (RadioButton) v;
		
		// A click on the tab already shown is ignored, so the list is not reloaded.
		if (btn.getId() != selectedTabId) {
			switch (btn.getId()) {
				case R.id.buying_activity_btn_active:
					Log.logDebug(getClass().getName(), "onClick() switch to active");
					listingManager.setView(3);
					sortType = 3;
					break;
				case R.id.buying_activity_btn_won:
					Log.logDebug(getClass().getName(), "onClick() switch to won");
					listingManager.setView(2);
					sortType = 2;
					break;
				case R.id.buying_activity_btn_lost:
					Log.logDebug(getClass().getName(), "onClick() switch to lost");
					listingManager.setView(4);
					sortType = 4;
					break;
			}
			listingManager.refresh();
			selectedTabId = btn.getId();
			
			// The adapter is re-read after setView and refresh so the base class works on the list
			// now displayed.
			itemAdapter = listingManager.getAdapter();
			updateEmptyView();
		}
	}

	public void updateEmptyView() {
		// Uses the count of the manager's current view, so it must run after any setView and
		// refresh.
		if (listingManager.getCount() == 0) {
			headerView.setVisibility(View.VISIBLE);
		} else {
			headerView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onStop() {
		Log.logDebug(this.getClass().getName(), "onStop() "+this.toString());
		listingManager.getAdapterForView(3).cleanup();

		// Observers are dropped while stopped so Db changes do not update a hidden screen;
		// onRestart re-adds them and refreshes to catch up on missed changes.
		App.getInstance().getDb().removeObserver(listingManager);
		App.getInstance().getDb().removeObserver(this);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		Log.logDebug(this.getClass().getName(), "onRestart() "+this.toString());
		listingManager.getAdapterForView(3).restart();
		
		//add observer to Db, so we can refresh display when changes are made there
		App.getInstance().getDb().addObserver(listingManager);
		App.getInstance().getDb().addObserver(this);
				
		listingManager.refresh();
		updateEmptyView();
		
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		Log.logDebug(this.getClass().getName(), "onDestroy() "+this.toString());
		listingManager.getAdapterForView(3).cleanup();
		super.onDestroy();
	}
		
}
