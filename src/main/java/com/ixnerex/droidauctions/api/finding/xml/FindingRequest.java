/*
 * Contract for finding requests: one method returns the complete request URL.
 */
package com.ixnerex.droidauctions.api.finding.xml;

public interface FindingRequest {

    public String buildUrl();

}
