package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 *         Defines details for an alert in My Messages.
 *
 */
@Root(name = "MyMessagesAlertType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesAlertType { 
   
  /**
     * A URL for an action associated with this alert.
     *
     */
    @Element(name = "ActionURL")
    public String actionURL;
  
  /**
     * Unique identifier of this alert.
     *
     */
    @Element(name = "AlertID")
    public String alertID;
  
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * The content type of this alert.
     *
     */
    @Element(name = "ContentType")
    public String contentType;
  
  /**
     * The date this alert was created.
     *
     */
    @Element(name = "CreationDate")
    public Date creationDate;
  
  /**
     * The date this alert will be removed from My Messages.
     *
     */
    @Element(name = "ExpirationDate")
    public Date expirationDate;
  
  /**
     * The SMTP Message-ID header of the original email message.
     *
     */
    @Element(name = "ExternalAlertID")
    public String externalAlertID;
  
  /**
     * Folder to which the alert is assigned.
     *
     */
    @Element(name = "Folder")
    public MyMessagesFolderType folder;
  
  /**
     * Details about a user forwarding this message.
     *
     */
    @Element(name = "ForwardDetails")
    public MyMessagesForwardDetailsType forwardDetails;
  
  /**
     * Whether this alert has a timed resolution.
     *
     */
    @Element(name = "IsTimedResolution")
    public Boolean isTimedResolution;
  
  /**
     * Unique identifier of the item associated with this alert.
     *
     */
    @Element(name = "ItemID")
    public String itemID;
  
  /**
     * The date this alert was last marked as read.
     *
     */
    @Element(name = "LastReadDate")
    public Date lastReadDate;
  
  /**
     * The priority level of this alert.
     *
     */
    @Element(name = "Priority")
    public String priority;
  
  /**
     * Whether this alert has been read.
     *
     */
    @Element(name = "Read")
    public Boolean read;
  
  /**
     * The date this alert was received.
     *
     */
    @Element(name = "ReceiveDate")
    public Date receiveDate;
  
  /**
     * The user that this alert was sent to.
     *
     */
    @Element(name = "RecipientUserID")
    public String recipientUserID;
  
  /**
     * The date this alert was resolved.
     *
     */
    @Element(name = "ResolutionDate")
    public Date resolutionDate;
  
  /**
     * Status of the resolution of this alert.
     *
     */
    @Element(name = "ResolutionStatus")
    public MyMessagesAlertResolutionStatusCode resolutionStatus;
  
  /**
     * Details about a response to this message.
     *
     */
    @Element(name = "ResponseDetails")
    public MyMessagesResponseDetailsType responseDetails;
  
  /**
     * The sender of this alert.
     *
     */
    @Element(name = "Sender")
    public String sender;
  
  /**
     * Subject of the alert.
     *
     */
    @Element(name = "Subject")
    public String subject;
  
  /**
     * Text of the alert.
     *
     */
    @Element(name = "Text")
    public String text;
  
}
