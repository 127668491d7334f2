/*
 * Base for finding responses. Success comes from the ack string, which starts empty and is set
 * through setAck. Only the exact value "Failure" counts as failure.
 */
package com.ixnerex.droidauctions.api.finding;

import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.output.BotBlock;

public abstract class AbstractResponse implements Response {
    
	protected BotBlock BotBlock;
    protected String ack = "";

	@Override
	public boolean isSuccess() {
		return !ack.equals("Failure");
	}

	@Override
	public BotBlock getBotBlock() {
		return BotBlock;
	}
	
	public void setAck(String ack){
		this.ack = ack;
	}

}
