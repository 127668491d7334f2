package com.ebay.types.common.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Defines an error returned by a call. 
 */
@Root(name = "ErrorType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ErrorType {

    /**
     * Carries no binding annotation, unlike the named fields below.
     */
    public List<Object> any;

    /**
     * The identification of the error. This is an identifier assigned by eBay.
     */
    @Element(name = "ErrorCode")
    public String errorCode;

    /**
     * The error detail message associated with the error that occurred.
     */
    @Element(name = "LongMessage")
    public String longMessage;

    /**
     * The displayable short message associated with the error that occurred.
     * 
     */
    @Element(name = "ShortMessage")
    public String shortMessage;

    /**
     * The classification for the error. 
     */
    @Element(name = "ErrorClassification")
    public ErrorClassificationCodeType errorClassification;

    /**
     * The type of information returned in the error data. 
     */
    @Element(name = "SeverityCode")
    public SeverityCodeType severityCode;

    /**
     * This is a Boolean wrapper rather than boolean, so null can mark a hint that was never set,
     * separately from false.
     */
    @Element(name = "UserDisplayHint")
    public Boolean userDisplayHint;

    /**
     * Contains information to identify which part of the request caused the
     * error.
     */
    @ElementList(entry = "ErrorParameters")
    public List<ErrorParameterType> errorParameters;

}
