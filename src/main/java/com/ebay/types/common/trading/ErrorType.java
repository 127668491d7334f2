/*
 * One error in the trading namespace with a code, long and short messages, classification,
 * severity, a display hint and repeated ErrorParameters entries.
 */
package com.ebay.types.common.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ErrorType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ErrorType {

    @Element(name = "ErrorCode")
    public String errorCode;

    @Element(name = "LongMessage")
    public String longMessage;

    @Element(name = "ShortMessage")
    public String shortMessage;

    @Element(name = "ErrorClassification")
    public ErrorClassificationCodeType errorClassification;

    /**
     * Warning, Error or CustomCode.
     */
    @Element(name = "SeverityCode")
    public SeverityCodeType severityCode;

    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    @Element(name = "UserDisplayHint")
    public Boolean userDisplayHint;

    @ElementList(entry = "ErrorParameters")
    public List<ErrorParameterType> errorParameters;

    public List<Object> any;

}
