/*
 * Declares only the unannotated any list, so no named element maps to a field here.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "UserConsentRequiredDefinitionType")
public class UserConsentRequiredDefinitionType {
  public List<Object> any;
}
