/*
 * Request-side bot-block data, a token and a user input, both strings, referenced by the botBlock
 * field of the trading AbstractRequestType.
 */
package com.ebay.types.common.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "BotBlockRequestType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class BotBlockRequestType {

    @Element(name = "BotBlockToken")
    public String botBlockToken;

    @Element(name = "BotBlockUserInput")
    public String botBlockUserInput;

    public List<Object> any;

}
