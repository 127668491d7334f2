/*
 * Carries a list of program codes, each tagged TopRatedProgram, plus an unannotated any list; list
 * elements are TopRatedProgramCodeType values.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "TopRatedSellerDetailsType")
public class TopRatedSellerDetailsType {
  @ElementList(entry = "TopRatedProgram")
  public List<TopRatedProgramCodeType> topRatedProgram;
  public List<Object> any;
}
