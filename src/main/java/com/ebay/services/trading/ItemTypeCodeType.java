/*
 * Eleven item type codes; CustomCode sits ninth, so code relying on ordinal() must not assume it
 * is last.
 */
package com.ebay.services.trading;

public enum ItemTypeCodeType {

    AuctionItemsOnly,
    FixedPricedItem,
    AllItems,
    StoreInventoryOnly,
    FixedPriceExcludeStoreInventory,
    ExcludeStoreInventory,
    AllItemTypes,
    AllFixedPriceItemTypes,
    CustomCode,
    ClassifiedItemsOnly,
    AdFormat;

}
