/*
 * Acknowledgement outcomes used by the ack field of the SOA base responses.
 */
package com.ebay.types.common.soa;

public enum AckValue {

    Success,
    Failure,
    Warning,
    PartialFailure;

}
