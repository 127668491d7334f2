package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Response bound to the root element GetUserPreferencesResponse. Each preference group is its own
 * reference field, so a group that is not set reads as null and must be checked before use. The
 * two trailing flags are boxed Booleans, where null is distinct from false. A test such as if
 * (response.sellerThirdPartyCheckoutDisabled) unboxes the value and throws NullPointerException
 * when it is null.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetUserPreferencesResponse")
public class GetUserPreferencesResponseType extends com.ebay.types.common.trading.AbstractResponseType {

    /**
     * The seller's bidder notice preferences.
     */
    @Element(name = "BidderNoticePreferences")
    public com.ebay.services.trading.BidderNoticePreferencesType bidderNoticePreferences;
    /**
     * The seller's cross-promotion preferences.
     */
    @Element(name = "CrossPromotionPreferences")
    public com.ebay.services.trading.CrossPromotionPreferencesType crossPromotionPreferences;
    /**
     * The seller's payment preferences.
     */
    @Element(name = "SellerPaymentPreferences")
    public com.ebay.services.trading.SellerPaymentPreferencesType sellerPaymentPreferences;
    /**
     * Represents regions where seller don't ship goods.
     */
    @Element(name = "SellerExcludeShipToLocationPreferences")
    public com.ebay.services.trading.SellerExcludeShipToLocationPreferencesType sellerExcludeShipToLocationPreferences;
    /**
     * The seller's end of auction e-mail preferences.
     */
    @Element(name = "EndOfAuctionEmailPreferences")
    public com.ebay.services.trading.EndOfAuctionEmailPreferencesType endOfAuctionEmailPreferences;
    /**
     * The seller's unpaid item assistance preferences.
     */
    @Element(name = "UnpaidItemAssistancePreferences")
    public com.ebay.services.trading.UnpaidItemAssistancePreferencesType unpaidItemAssistancePreferences;
    /**
     * The seller's ProStores checkout preferences.
     */
    @Element(name = "ProStoresPreference")
    public com.ebay.services.trading.ProStoresCheckoutPreferenceType proStoresPreference;
    /**
     * The seller's combined payment preferences.
     */
    @Element(name = "CombinedPaymentPreferences")
    public com.ebay.services.trading.CombinedPaymentPreferencesType combinedPaymentPreferences;
    /**
     * The seller's purchase reminder e-mail preferences.
     */
    @Element(name = "PurchaseReminderEmailPreferences")
    public com.ebay.services.trading.PurchaseReminderEmailPreferencesType purchaseReminderEmailPreferences;
    /**
     * The seller's preferences for buyers who added the seller's listings to their favorites.
     */
    @Element(name = "SellerFavoriteItemPreferences")
    public com.ebay.services.trading.SellerFavoriteItemPreferencesType sellerFavoriteItemPreferences;
    /**
     * Indicates whether or not a tracking number should be emailed to the buyer for listings that have been marked as shipped.
     */
    @Element(name = "EmailShipmentTrackingNumberPreference")
    public java.lang.Boolean emailShipmentTrackingNumberPreference;
    /**
     * Indicates whether third-party checkout is disabled for the seller.
     */
    @Element(name = "SellerThirdPartyCheckoutDisabled")
    public java.lang.Boolean sellerThirdPartyCheckoutDisabled;

}
