/*
 * Carries two selectors, message ids and a folder id, beside the common request fields.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

/**
 * Asks for the message summary, the headers of one folder, or whole messages by id (by DetailLevel).
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetMyMessagesRequest")
public class GetMyMessagesRequestType extends AbstractRequestType {

    @Element(name = "MessageIDs")
    public MyMessagesMessageIDArrayType messageIDs;

    /**
     * Long rather than long, so it stays null when no folder is chosen.
     */
    @Element(name = "FolderID")
    public Long folderID;

}
