/*
 * Affiliate tracking details in the eBLBaseComponents namespace: a tracking id, partner code and
 * affiliate user id as strings, plus the application device type.
 */
package com.ebay.types.common.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "AffiliateTrackingDetailsType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class AffiliateTrackingDetailsType {

    @Element(name = "TrackingID")
    public String trackingID;

    @Element(name = "TrackingPartnerCode")
    public String trackingPartnerCode;

    @Element(name = "AffiliateUserID")
    public String affiliateUserID;

    /**
     * Takes one ApplicationDeviceTypeCodeType value, CustomCode included.
     */
    @Element(name = "ApplicationDeviceType")
    public ApplicationDeviceTypeCodeType applicationDeviceType;

    public List<Object> any;

}
