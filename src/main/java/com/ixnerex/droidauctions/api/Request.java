/*
 * Contract for an API request: it names its service, exposes an input BotBlock and holds a
 * settable operation name that clients read to route the call.
 */
package com.ixnerex.droidauctions.api;

import com.ixnerex.droidauctions.api.input.BotBlock;

public interface Request {

	public String getServiceName();
	public BotBlock getBotBlock();
	public String getOperationName();
	public void setOperationName(String operationName);
	
}
