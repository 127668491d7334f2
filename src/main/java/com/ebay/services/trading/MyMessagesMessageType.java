package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 *         Describes details about a message/request in My Messages.
 *
 */
@Root(name = "MyMessagesMessageType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesMessageType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * Text content of this message.
     *
     */
    @Element(name = "Content")
    public String content;
  
  /**
     * Type of content of this message.
     *
     */
    @Element(name = "ContentType")
    public String contentType;
  
  /**
     * Date message was created.
     *
     */
    @Element(name = "CreationDate")
    public Date creationDate;
  
  /**
     * Date of message expiration.
     *
     */
    @Element(name = "ExpirationDate")
    public Date expirationDate;
  
  /**
     * SMTP Message-ID header value of the original email message.
     *
     */
    @Element(name = "ExternalMessageID")
    public String externalMessageID;
  
  /**
     * Whether this message is flagged.
     *
     */
    @Element(name = "Flagged")
    public Boolean flagged;
  
  /**
     * Folder to which the message is assigned.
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
     * Set to <b>true</b> if a user marks a message with the high priority flag.
     *
     */
    @Element(name = "HighPriority")
    public Boolean highPriority;
  
  /**
     * The end date and time of the listing associated with this message.
     *
     */
    @Element(name = "ItemEndTime")
    public Date itemEndTime;
  
  /**
     * Item ID of the listing associated with this message.
     *
     */
    @Element(name = "ItemID")
    public String itemID;
  
  /**
     * Title of the item (listing) associated with this message.
     *
     */
    @Element(name = "ItemTitle")
    public String itemTitle;
  
  /**
     * The seller-side status of the item associated with this message
     *
     */
    @Element(name = "ListingStatus")
    public ListingStatusCodeType listingStatus;
  
  /**
     * Unique identifier of this message.
     *
     */
    @Element(name = "MessageID")
    public String messageID;
  
  /**
     * The message type.
     *
     */
    @Element(name = "MessageType")
    public MessageTypeCodeType messageType;
  
  /**
     * The question type of this message.
     *
     */
    @Element(name = "QuestionType")
    public QuestionTypeCodeType questionType;
  
  /**
     * Whether this message has been read.
     *
     */
    @Element(name = "Read")
    public Boolean read;
  
  /**
     * Date message was received.
     *
     */
    @Element(name = "ReceiveDate")
    public Date receiveDate;
  
  /**
     * The user that this message was sent to.
     *
     */
    @Element(name = "RecipientUserID")
    public String recipientUserID;
  
  /**
     * Whether this message has been replied to.
     *
     */
    @Element(name = "Replied")
    public Boolean replied;
  
  /**
     * Details about a response to this message.
     *
     */
    @Element(name = "ResponseDetails")
    public MyMessagesResponseDetailsType responseDetails;
  
  /**
     * The name this message was sent to.
     *
     */
    @Element(name = "SendToName")
    public String sendToName;
  
  /**
     * The sender of this message.
     *
     */
    @Element(name = "Sender")
    public String sender;
  
  /**
     * Subject of the message.
     *
     */
    @Element(name = "Subject")
    public String subject;
  
  /**
     * Text of the message.
     *
     */
    @Element(name = "Text")
    public String text;
  
}
