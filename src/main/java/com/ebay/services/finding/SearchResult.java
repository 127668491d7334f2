package com.ebay.services.finding;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Type of a field that nothing reads; it declares no members.
 */
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/search/v1/services", prefix = "")
@Root(name = "SearchResult")
public class SearchResult {

}
