/*
 * Wraps a list of TransactionType entries, each tagged Transaction, and declares no other field.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "TransactionArrayType")
public class TransactionArrayType {
  @ElementList(entry = "Transaction")
  public List<TransactionType> transaction;
}
