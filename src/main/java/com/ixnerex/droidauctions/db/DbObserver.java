/*
 * Callback Db runs after item changes, passing itself to each observer.
 */
package com.ixnerex.droidauctions.db;

public interface DbObserver
{
	public void onDbChanged(Db db);
}
