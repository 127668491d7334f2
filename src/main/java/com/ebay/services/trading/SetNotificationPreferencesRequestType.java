package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

import java.util.List;

/**
 * 
 *             This is the base input type for the SetNotificationPreferences call.
 *           
 * 
 * <p>Java class for SetNotificationPreferencesRequestType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SetNotificationPreferencesRequestType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:ebay:apis:eBLBaseComponents}AbstractRequestType">
 *       &lt;sequence>
 *         &lt;element name="ApplicationDeliveryPreferences" type="{urn:ebay:apis:eBLBaseComponents}ApplicationDeliveryPreferencesType" minOccurs="0"/>
 *         &lt;element name="DeliveryURLName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="EventProperty" type="{urn:ebay:apis:eBLBaseComponents}NotificationEventPropertyType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="UserData" type="{urn:ebay:apis:eBLBaseComponents}NotificationUserDataType" minOccurs="0"/>
 *         &lt;element name="UserDeliveryPreferenceArray" type="{urn:ebay:apis:eBLBaseComponents}NotificationEnableArrayType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "SetNotificationPreferencesRequest")
public class SetNotificationPreferencesRequestType
  extends AbstractRequestType
{

  /**
   * Application delivery preferences for a specified alert preference of
   * the Platform Notifications feature. Platform Notifications preferences
   * can be set for notifications that alert of an item sale and that alert of
   * a bid on an item. Other Platform Notifications events are available
   * automatically. Required when user data is not specified.
   * 
   */
  @Element(name = "ApplicationDeliveryPreferences")
  public ApplicationDeliveryPreferencesType applicationDeliveryPreferences;

  /**
   * The name of the Notification preferences delivery URL profile. A
   * Notification preferences profile contains the delivery URL and the status
   * (enable or disable) of this profile.
   * 
   */
  @Element(name = "DeliveryURLName")
  public String deliveryURLName;

  /**
   * An array that contains the seller-configured status of the eBay event for
   * which the notification applies. The user must have a valid token.
   * Currently, BidPlaced eBay events and ItemSold eBay events can use
   * SetNotificationPreferences. Other eBay events automatically come
   * from the Platform Notifications feature.
   * 
   */
  @ElementList(entry = "EventProperty")
  public List<NotificationEventPropertyType> eventProperty;

  /**
   * User data. Applications can create and associate arbitrary data with an
   * eBay user ID, such as a token, for which the ID is configured to
   * receive notifications.
   * 
   */
  @Element(name = "UserData")
  public NotificationUserDataType userData;

  /**
   * Contains an eBay event name and delivery URL for an eBay event
   * notification. Use this container to associate a token with an eBay
   * user ID. When a token is sent, use the UserData container to
   * identify that token in its place.
   * 
   * 
   * 
   * Using the <b>ApplicationDeliveryPreferences</b> container is an
   * alternative option. Use this container when applications need to send
   * multiple delivery URLs or event properties arrays.
   * 
   */
  @Element(name = "UserDeliveryPreferenceArray")
  public NotificationEnableArrayType userDeliveryPreferenceArray;

}
