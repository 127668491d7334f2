/*
 * Adds a summary and a message array to the common reply fields; either stays null unless filled
 * in.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractResponseType;

/**
 * The messages or the folder summary that were asked for.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetMyMessagesResponse")
public class GetMyMessagesResponseType extends AbstractResponseType {

    @Element(name = "Summary")
    public MyMessagesSummaryType summary;

    /**
     * Wraps the messages in MyMessagesMessageArrayType rather than a bare list.
     */
    @Element(name = "Messages")
    public MyMessagesMessageArrayType messages;

}
