package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Defines notification delivery preferences for a single event.
 *
 */
@Root(name = "NotificationEnableType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class NotificationEnableType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * Indicates whether notifications for the specified event are enabled or disabled.
     *
     */
    @Element(name = "EventEnable")
    public EnableCodeType eventEnable;
  
  /**
     * Indicates the notification event to be enabled or disabled.
     *
     */
    @Element(name = "EventType")
    public NotificationEventTypeCodeType eventType;
  
    
}
