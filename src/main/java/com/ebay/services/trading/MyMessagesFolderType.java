package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Contains details about a user-defined message/alert folder.
 *
 */
@Root(name = "MyMessagesFolderType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesFolderType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * Unique identifier of the user-defined folder.
     *
     */
    @Element(name = "FolderID")
    public Long folderID;
  
  /**
     * Name of the user-defined folder.
     *
     */
    @Element(name = "FolderName")
    public String folderName;
  
    
}
