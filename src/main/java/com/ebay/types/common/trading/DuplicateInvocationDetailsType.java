/*
 * Details about a duplicate invocation: the duplicate invocation id, a tracking id and an
 * InvocationStatusType status.
 */
package com.ebay.types.common.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "DuplicateInvocationDetailsType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class DuplicateInvocationDetailsType {

    @Element(name = "DuplicateInvocationID")
    public String duplicateInvocationID;

    @Element(name = "InvocationTrackingID")
    public String invocationTrackingID;

    /**
     * Can be InProgress, Success, Failure or CustomCode.
     */
    @Element(name = "Status")
    public InvocationStatusType status;

    public List<Object> any;

}
