/*
 * Abstract base for the Trading reply bindings, holding the common fields every reply maps from
 * XML.
 */
package com.ebay.types.common.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * Base type of every Trading response: the acknowledgement, the errors and warnings, and the
 * time stamp of the call.
 * </p>
 */
@Root(name = "AbstractResponseType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public abstract class AbstractResponseType {

    /**
     * Has no mapping annotation, unlike the fields below.
     */
    public List<Object> any;

    /**
     * Checking the result means reading this together with errors.
     */
    @Element(name = "Ack")
    public AckCodeType ack;

    @Element(name = "Build")
    public String build;

    @Element(name = "CorrelationID")
    public String correlationID;

    /**
     * entry names each repeated Errors element; the list may be null when there are none.
     */
    @ElementList(entry = "Errors")
    public List<ErrorType> errors;

    /**
     * Filled by the library's date conversion.
     */
    @Element(name = "Timestamp")
    public Date timestamp;

    @Element(name = "Version")
    public String version;

}
