/*
 * Completed-items search that reuses the advanced-search builder under the findCompletedItems
 * operation name.
 */
package com.ixnerex.droidauctions.api.finding.xml;

public class FindCompletedItemsRequest extends FindItemsAdvancedRequest {

    public FindCompletedItemsRequest() {
        super("findCompletedItems");
    }

}
