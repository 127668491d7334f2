/*
 * Contract for a decoded API response: a success flag plus an output BotBlock.
 */
package com.ixnerex.droidauctions.api;

import com.ixnerex.droidauctions.api.output.BotBlock;

public interface Response {
	
	public boolean isSuccess();

	public BotBlock getBotBlock();
	
}
