/*
 * Carries user ID strings as a list, each tagged UserID, plus an unannotated any list; duplicates
 * are not filtered.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "UserIDArrayType")
public class UserIDArrayType {
  @ElementList(entry = "UserID")
  public List<String> userID;
  public List<Object> any;
}
