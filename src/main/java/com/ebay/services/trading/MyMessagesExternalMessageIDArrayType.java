package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Describes an array of external message IDs.
 *
 */
@Root(name = "MyMessagesExternalMessageIDArrayType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesExternalMessageIDArrayType { 
   
  /**
     * The SMTP Message-ID header value of an email message.
     *
     */
    @ElementList(entry = "ExternalMessageID")
    public List<String> externalMessageID;
  
    
}
