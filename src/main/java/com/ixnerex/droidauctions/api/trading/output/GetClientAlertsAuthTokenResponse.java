/*
 * Response holding a client alerts token and its hard expiration time, both kept as unparsed
 * strings and exposed only through getters.
 */
package com.ixnerex.droidauctions.api.trading.output;

import com.ixnerex.droidauctions.api.trading.AbstractResponse;

public class GetClientAlertsAuthTokenResponse extends AbstractResponse {
	private String ClientAlertsAuthToken;
	private String HardExpirationTime;
	
	public String getClientAlertsAuthToken() {
		return ClientAlertsAuthToken;
	}
	
	public String getHardExpirationTime() {
		return HardExpirationTime;
	}
}
