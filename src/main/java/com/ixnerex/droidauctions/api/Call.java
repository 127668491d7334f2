/*
 * Contract for an API call: execute sends the request, then the getters expose the request and the
 * decoded response.
 */
package com.ixnerex.droidauctions.api;

public interface Call {

	public void execute() throws ClientException;
	public Response getResponse();
	public Request getRequest();
}
