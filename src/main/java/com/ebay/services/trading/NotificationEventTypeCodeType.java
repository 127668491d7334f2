/*
 * Eight buyer and seller events, with CustomCode as the last constant.
 */
package com.ebay.services.trading;

/**
 * Events that platform notifications can be enabled for.
 */
public enum NotificationEventTypeCodeType {
    WatchedItemEndingSoon,
    OutBid,
    ItemWon,
    ItemLost,
    BidReceived,
    ItemSold,
    ItemUnsold,
    AskSellerQuestion,
    CustomCode;
}
