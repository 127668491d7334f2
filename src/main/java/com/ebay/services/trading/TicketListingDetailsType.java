/*
 * Holds event details for a ticket listing as four strings plus an unannotated any list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "TicketListingDetailsType")
public class TicketListingDetailsType {
  @Element(name = "EventTitle")
  public String eventTitle;
  /**
   * Date and time are kept as plain strings, so no parsing or format check happens in this class.
   */
  @Element(name = "PrintedDate")
  public String printedDate;
  @Element(name = "PrintedTime")
  public String printedTime;
  @Element(name = "Venue")
  public String venue;
  public List<Object> any;
}
