/*
 * Lazily created, process-wide Observable counter of pending callbacks. Every increment or
 * decrement notifies observers, and isActive reports whether any callback is still outstanding.
 */
package com.ixnerex.droidauctions;

import com.ixnerex.droidauctions.util.Log;

import java.util.Observable;

public class ProgressTracker extends Observable {
	private static ProgressTracker instance;
	private int count = 0; // total varying callbacks to track

	private ProgressTracker(){
	}

	public void increment() {
		count++;
		Log.logDebug(this.getClass().getName(),"increment() " + count);
		// java.util.Observable only notifies after setChanged, so this must come before
		// notifyObservers.
		setChanged();
		notifyObservers();
	}

	public void decrement() {
		count--;
		Log.logDebug(this.getClass().getName(),"decrement() " + count);
		setChanged();
		notifyObservers();
	}

	public boolean isActive() {
		// For example, two increments and one decrement leave count at 1, so this is still active.
		return count > 0; // if more than 0 we are active
	}

	public static ProgressTracker getInstance(){
		if (instance == null) {
			instance = new ProgressTracker();
		}

		return instance;
	}
}
