/*
 * Pairs one URL string with its URLTypeCodeType kind, along with a detail version and update time.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "URLDetailsType")
public class URLDetailsType {
  @Element(name = "DetailVersion")
  public String detailVersion;
  @Element(name = "UpdateTime")
  public Date updateTime;
  /**
   * Kept as a plain String, so nothing here checks that it is a well-formed URL.
   */
  @Element(name = "URL")
  public String url;
  @Element(name = "URLType")
  public URLTypeCodeType urlType;
  public List<Object> any;
}
