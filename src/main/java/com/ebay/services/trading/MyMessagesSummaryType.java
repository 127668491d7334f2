package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Contains summary details for message/alert folders.
 *
 */
@Root(name = "MyMessagesSummaryType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesSummaryType { 
   
  /**
     * Total number of flagged messages.
     *
     */
    @Element(name = "FlaggedMessageCount")
    public Integer flaggedMessageCount;
  
  /**
     * Folder summary array.
     *
     */
    @ElementList(entry = "FolderSummary")
    public List<MyMessagesFolderSummaryType> folderSummary;
  
  /**
     * Total number of new alerts for all folders.
     *
     */
    @Element(name = "NewAlertCount")
    public Integer newAlertCount;
  
  /**
     *  Total number of new high-priority messages for all folders.
     *
     */
    @Element(name = "NewHighPriorityCount")
    public Integer newHighPriorityCount;
  
  /**
     * Total number of new messages for all folders.
     *
     */
    @Element(name = "NewMessageCount")
    public Integer newMessageCount;
  
  /**
     * Total number of alerts for all folders.
     *
     */
    @Element(name = "TotalAlertCount")
    public Integer totalAlertCount;
  
  /**
     * Total number of high-priority messages for all folders.
     *
     */
    @Element(name = "TotalHighPriorityCount")
    public Integer totalHighPriorityCount;
  
  /**
     * Total number of messages for all folders.
     *
     */
    @Element(name = "TotalMessageCount")
    public Integer totalMessageCount;
  
  /**
     * Total number of unresolved alerts.
     *
     */
    @Element(name = "UnresolvedAlertCount")
    public Integer unresolvedAlertCount;
  
    
}
