/*
 * Request type that adds no fields or methods beyond AbstractRequest.
 */
package com.ixnerex.droidauctions.api.trading.input;

import com.ixnerex.droidauctions.api.trading.AbstractRequest;

public class GetItemsAwaitingFeedbackRequest extends AbstractRequest {
}
