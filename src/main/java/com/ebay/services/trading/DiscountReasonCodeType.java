package com.ebay.services.trading;

/**
 * The reason for a discount.
 */
public enum DiscountReasonCodeType {
    /**
     * Seller is offering a special item deal to a buyer.
     */
    SpecialOffer,
    /**
     * Seller is offering a promotion deal to a buyer.
     */
    Promotion,
    /**
     * It has the same catch-all name as the other code enums here. Keep it last so earlier
     * ordinals stay fixed.
     */
    CustomCode,
}
