/*
 * Callback that TimeLeftView runs on its handler once the countdown shows zero.
 */
package com.ixnerex.droidauctions;

public interface TimeLeftObserver {

	public abstract void onTimeEnded();

}
