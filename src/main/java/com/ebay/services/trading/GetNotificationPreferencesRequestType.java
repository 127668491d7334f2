package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Request bound to GetNotificationPreferencesRequest. Its only field selects which role's
 * preferences are requested.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetNotificationPreferencesRequest")
public class GetNotificationPreferencesRequestType extends com.ebay.types.common.trading.AbstractRequestType {

    /**
     * This field should be used to specify the Notification role (e.g., buyer or seller).
     */
    @Element(name = "PreferenceLevel")
    public com.ebay.services.trading.NotificationRoleCodeType preferenceLevel;

}
