package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 *         Defines details about a user forwarding a message.
 *
 */
@Root(name = "MyMessagesForwardDetailsType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesForwardDetailsType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * The format of the email message in which the message was forwarded.
     *
     */
    @Element(name = "ForwardMessageEncoding")
    public String forwardMessageEncoding;
  
  /**
     * The date of this user forwarding request.
     *
     */
    @Element(name = "UserForwardDate")
    public Date userForwardDate;
  
    
}
