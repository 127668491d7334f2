/*
 * Mapped storefront record that keeps a store name and a store URL as plain strings. The empty
 * constructor leaves both of them, and the any list, null.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(
    namespaceURI = "urn:ebay:apis:eBLBaseComponents",
    prefix       = ""
)
@Root(name = "StorefrontType")
public class  StorefrontType {

    @Element(name = "StoreName")
    public String storeName;
    @Element(name = "StoreURL")
    public String storeURL;

    /**
     * Customized any content
     *
     */
    public List<Object> any;

    public StorefrontType() {
    }

}
