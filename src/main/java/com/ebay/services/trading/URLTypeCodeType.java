/*
 * Kinds of URL that URLDetailsType.urlType can take: eleven named ones and CustomCode.
 */
package com.ebay.services.trading;

public enum URLTypeCodeType {
  ViewItemURL,

  ViewUserURL,

  MyeBayURL,

  MyeBayBiddingURL,

  MyeBayNotWonURL,

  MyeBayWonURL,

  MyeBayWatchingURL,

  eBayStoreURL,

  SmallLogoURL,

  MediumLogoURL,

  LargeLogoURL,

  CustomCode;
}
