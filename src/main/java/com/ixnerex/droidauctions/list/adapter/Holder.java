package com.ixnerex.droidauctions.list.adapter;

/**
 * Lets an adapter stop and resume each row holder's running work, such as its countdown.
 */
public interface Holder {
	
	void cleanup();
	
	void restart();

}
