/*
 * Carries two string fields, a store name and a seller third-party username, each bound to an XML
 * element, plus an unannotated untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ListingCheckoutRedirectPreferenceType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ListingCheckoutRedirectPreferenceType {

    @Element(name = "ProStoresStoreName")
    public String proStoresStoreName;
    @Element(name = "SellerThirdPartyUsername")
    public String sellerThirdPartyUsername;

    public List<Object> any;

}
