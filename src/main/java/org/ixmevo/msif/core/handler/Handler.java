package org.ixmevo.msif.core.handler;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.MessageContext;
import org.ixmevo.msif.core.ServiceClientException;

public interface Handler {
	/**
	 * Processes a single message context; any failure is reported by throwing
	 * ServiceClientException.
	 */
	public void invoke(MessageContext messageContext) throws ServiceClientException;
	/*
	 * Handler initialization method. Each handler is responsible for validate required or optional 
	 * parameter during initialization. 
	 */
	public void init(InitContext initContext) throws ServiceClientException;
}
