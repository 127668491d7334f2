/*
 * Shows the user's watched items in a list driven by a ListingManager, with an empty-state header
 * when the list has no rows. While visible, both the activity and its ListingManager are
 * registered as database observers, so a database change refreshes the rows and the header.
 * Observers are added in onCreate and onRestart and removed in onStop, which keeps the
 * registrations paired across stop and restart.
 */
package com.ixnerex.droidauctions;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.db.DbObserver;
import com.ixnerex.droidauctions.list.ListingManager;
import com.ixnerex.droidauctions.util.Log;

public class WatchingActivity extends MyeBayBaseActivity implements DbObserver {

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
			
		super.onCreate(savedInstanceState);
		setContentView(R.layout.watching_activity);
		
		Log.logDebug(this.getClass().getName(), "onCreate() " + this.toString());
		
		listView = (ListView)findViewById(R.id.watching_list);
		// 1: watching list
		listingManager = new ListingManager(this, 1, listView);
		headerView = (TextView)findViewById(R.id.buying_activity_empty);
		
		// Loaded before the empty check at the end of onCreate, so the header reflects the real
		// row count.
		listingManager.refresh();
		
		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		
		App.getInstance().getDb().addObserver(listingManager);
		App.getInstance().getDb().addObserver(this);
		
		this.itemAdapter = listingManager.getAdapter();
		
		sortType = 1;
		
		updateEmptyView();
		
	}
	
	public void updateEmptyView() {
		
		// The header is visible only when the manager reports zero rows; any other count hides it.
		if ( listingManager.getCount() == 0 ) {
			headerView.setVisibility(View.VISIBLE);
		} else {
			headerView.setVisibility(View.GONE);
		}
		
	}


	@Override
	public void onDbChanged(Db db) {

		Log.logDebug(this.getClass().getName(), "update() ");

		updateEmptyView();
		
	}
	
	@Override
    protected void onStop()
    {
		
		Log.logDebug(this.getClass().getName(), "onStop() " + this.toString());
		
		// The registrations removed here are added back in onRestart, so the database does not
		// call into a stopped activity.
		itemAdapter.cleanup();
		App.getInstance().getDb().removeObserver(listingManager);
		App.getInstance().getDb().removeObserver(this);
		
		super.onStop();
    }
	

	@Override
	protected void onRestart()
	{
		
		Log.logDebug(this.getClass().getName(), "onRestart() " + this.toString());
		
		itemAdapter.restart();
		
		App.getInstance().getDb().addObserver(listingManager);
		App.getInstance().getDb().addObserver(this);
		
		// Refreshed after re-registering, so changes made while the activity was stopped are
		// shown.
		listingManager.refresh();
		
		updateEmptyView();
		
		super.onRestart();
	}
	
	@Override
    protected void onDestroy()
    {
		Log.logDebug(this.getClass().getName(), "onDestroy() " + this.toString());
		
		super.onDestroy();
		
    }
	
}
