package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Response bound to GetNotificationPreferencesResponse. Event properties are a list of repeated
 * EventProperty entries and have no wrapping container like the other arrays here. Every field is
 * a reference, so any part that is not set reads as null.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetNotificationPreferencesResponse")
public class GetNotificationPreferencesResponseType extends com.ebay.types.common.trading.AbstractResponseType {

    /**
     * Additional information (such as user ID) about the user.
     */
    @Element(name = "UserData")
    public com.ebay.services.trading.NotificationUserDataType userData;
    /**
     * This field's value is the client's URL name.
     */
    @Element(name = "DeliveryURLName")
    public java.lang.String deliveryURLName;
    /**
     * The user's notification delivery preferences.
     */
    @Element(name = "UserDeliveryPreferenceArray")
    public com.ebay.services.trading.NotificationEnableArrayType userDeliveryPreferenceArray;
    /**
     * Container for the application delivery subscription properties.
     */
    @Element(name = "ApplicationDeliveryPreferences")
    public com.ebay.services.trading.ApplicationDeliveryPreferencesType applicationDeliveryPreferences;
    /**
     * This contains information about event properties set in this subscription.
     */
    @ElementList(entry = "EventProperty")
    public List<com.ebay.services.trading.NotificationEventPropertyType> eventProperty;

}
