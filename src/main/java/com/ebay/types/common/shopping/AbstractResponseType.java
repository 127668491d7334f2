/*
 * Common fields shared by response types in the urn:ebay:apis:eBLBaseComponents namespace: an
 * AckCodeType acknowledgement, build and version strings, a correlation id, a timestamp and
 * repeated Errors entries.
 */
package com.ebay.types.common.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * Abstract response type from which other base response data structures
 * inherit.
 * </p>
 */
@Root(name = "AbstractResponseType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public abstract class AbstractResponseType {

    public List<Object> any;

    @Element(name = "Ack")
    public AckCodeType ack;

    @Element(name = "Build")
    public String build;

    @Element(name = "CorrelationID")
    public String correlationID;

    /**
     * Each entry is an ErrorType with its own code, messages, classification, severity and
     * parameters.
     */
    @ElementList(entry = "Errors")
    public List<ErrorType> errors;

    @Element(name = "Timestamp")
    public Date timestamp;

    @Element(name = "Version")
    public String version;

}
