/*
 * Response type with no fields beyond those of AbstractResponse.
 */
package com.ixnerex.droidauctions.api.trading.output;

import com.ixnerex.droidauctions.api.trading.AbstractResponse;

public class AddMemberMessageAAQToPartnerResponse extends AbstractResponse {
}
