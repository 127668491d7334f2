package com.ebay.services.trading;

/**
 * Specifies whether the item's condition
 * is optional ("Enabled"),
 * required ("Required"), or inapplicable ("Disabled")
 * for this item's category.
 */
public enum ConditionEnabledCodeType {

    /**
     * valueOf matches these exact names. Reordering changes their ordinal values.
     */
    Disabled,
    Enabled,
    Required,
    CustomCode;

}
