package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Defines notification delivery preferences for one or more events.
 *
 */
@Root(name = "NotificationEnableArrayType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class NotificationEnableArrayType { 
   
  /**
     * A list of notification delivery preferences for one or more events.
     *
     */
    @ElementList(entry = "NotificationEnable")
    public List<NotificationEnableType> notificationEnable;
  
    
}
