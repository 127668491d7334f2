package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractResponseType;

/**
 * Response type object
 */
@Root(name = "CompleteSaleResponse")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CompleteSaleResponseType extends AbstractResponseType {

}
