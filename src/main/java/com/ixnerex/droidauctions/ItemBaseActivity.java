/*
 * Base for item screens: onCreate gives App this activity as context and subscribes it to
 * ProgressTracker and EBayAdapter, and onDestroy unsubscribes it. update and onItemIdChanged are
 * empty hooks for subclasses.
 */
package com.ixnerex.droidauctions;

import android.app.Activity;
import android.os.Bundle;

import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.db.DbException;
import com.ixnerex.droidauctions.util.Log;

import java.util.Observable;
import java.util.Observer;

public class ItemBaseActivity extends Activity implements Observer {
	protected boolean	saved	= false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		App.getInstance().setContext(this);
		ProgressTracker.getInstance().addObserver(this);
		EBayAdapter.getInstance().addObserver(this);
	}
	
	protected void onItemIdChanged(long id) {}
	
	@Override
	public void update(Observable observable, Object data) {}
	
	protected void setTitleVisible(boolean vis) {
		if (vis) {
			Title.showProgress(this);
		} else {
			Title.hideProgress(this);
		}
	}
	
	/**
	 * A DbException leaves saved at its previous value.
	 */
	protected void checkSaved(long id) {
		try {
			if (Db.getInstance().isItemWatched(id)) {
				this.saved = true;
			} else {
				this.saved = false;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		Log.logDebug(this.getClass().getName(), "onDestroy()");
		
		// Unsubscribed before super.onDestroy so a destroyed screen gets no more updates.
		ProgressTracker.getInstance().deleteObserver(this);
		EBayAdapter.getInstance().deleteObserver(this);
		
		super.onDestroy();
	}
}
