/*
 * Three message kinds, then CustomCode as the last constant.
 */
package com.ebay.services.trading;

/**
 * Kind of a My Messages message.
 */
public enum MessageTypeCodeType {
    AskSellerQuestion,
    ResponseToASQQuestion,
    ContactEbayMember,
    CustomCode;
}
