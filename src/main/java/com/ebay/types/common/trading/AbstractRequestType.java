/*
 * Common fields for requests in the urn:ebay:apis:eBLBaseComponents namespace: version, bot-block
 * data, error handling mode, message and invocation ids, warning level, end-user IP, error
 * language, and repeated detail levels and output selectors.
 */
package com.ebay.types.common.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "AbstractRequestType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public abstract class AbstractRequestType {

    @Element(name = "Version")
    public String version;

    @Element(name = "BotBlock")
    public BotBlockRequestType botBlock;

    @Element(name = "ErrorHandling")
    public ErrorHandlingCodeType errorHandling;

    @Element(name = "MessageID")
    public String messageID;

    @Element(name = "InvocationID")
    public String invocationID;

    @Element(name = "WarningLevel")
    public WarningLevelCodeType warningLevel;

    @Element(name = "EndUserIP")
    public String endUserIP;

    @Element(name = "ErrorLanguage")
    public String errorLanguage;

    /**
     * Repeated DetailLevel elements, so several DetailLevelCodeType values can be sent together.
     */
    @ElementList(entry = "DetailLevel")
    public List<DetailLevelCodeType> detailLevel;

    /**
     * Each output selector is a free-form string.
     */
    @ElementList(entry = "OutputSelector")
    public List<String> outputSelector;

    public List<Object> any;

}
