package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Contains summary details for a message/alert folder.
 *
 */
@Root(name = "MyMessagesFolderSummaryType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesFolderSummaryType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * The message/alert folder ID.
     *
     */
    @Element(name = "FolderID")
    public Long folderID;
  
  /**
     * The message/alert folder name.
     *
     */
    @Element(name = "FolderName")
    public String folderName;
  
  /**
     * Total number of new alerts for the specified folder.
     *
     */
    @Element(name = "NewAlertCount")
    public Integer newAlertCount;
  
  /**
     * Total number of new high-priority messages/alerts for the specified folder.
     *
     */
    @Element(name = "NewHighPriorityCount")
    public Integer newHighPriorityCount;
  
  /**
     * Total number of new messages for the specified folder.
     *
     */
    @Element(name = "NewMessageCount")
    public Integer newMessageCount;
  
  /**
     * Total number of alerts for the specified folder.
     *
     */
    @Element(name = "TotalAlertCount")
    public Integer totalAlertCount;
  
  /**
     * Total number of high-priority messages/alerts for the specified folder.
     *
     */
    @Element(name = "TotalHighPriorityCount")
    public Integer totalHighPriorityCount;
  
  /**
     * Total number of messages for the specified folder.
     *
     */
    @Element(name = "TotalMessageCount")
    public Integer totalMessageCount;
  
    
}
