package com.ixnerex.droidauctions.list.adapter;

/**
 * Receives integer notices from item adapters; the adapters shown send 1 when their last row is
 * bound.
 */
public interface ItemListAdapterObserver {

	void onNotice(int notice);
	
}
