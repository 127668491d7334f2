/*
 * Response-side bot-block data in the eBLBaseComponents namespace: a token and two URLs, one of
 * them for audio, all held as strings.
 */
package com.ebay.types.common.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "BotBlockResponseType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class BotBlockResponseType {

    @Element(name = "BotBlockToken")
    public String botBlockToken;

    @Element(name = "BotBlockUrl")
    public String botBlockUrl;

    @Element(name = "BotBlockAudioUrl")
    public String botBlockAudioUrl;

    public List<Object> any;

}
