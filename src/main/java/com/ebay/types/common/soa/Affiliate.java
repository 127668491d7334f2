/*
 * Affiliate tracking data in the search services namespace, holding tracking, custom and network
 * identifiers plus a delimiter, all as string elements.
 */
package com.ebay.types.common.soa;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "Affiliate")
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/search/v1/services", prefix = "")
public class Affiliate {

    @Element(name = "trackingId")
    public String trackingId;

    @Element(name = "customId")
    public String customId;

    @Element(name = "networkId")
    public String networkId;

    @Element(name = "delimiter")
    public String delimiter;

    /**
     * Carries no binding annotation, unlike the named fields.
     */
    public List<Object> any;

}
