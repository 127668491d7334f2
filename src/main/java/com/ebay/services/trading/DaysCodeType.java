package com.ebay.services.trading;

/**
 * Used to define the days of the week a seller can specify for scheduling a listing.
 */
public enum DaysCodeType {
    /**
     * No restrictions.
     */
    None,
    /**
     * For each day.
     */
    EveryDay,
    /**
     * For Monday through Friday.
     */
    Weekdays,
    /**
     * For Saturday and Sunday.
     */
    Weekends,
    /**
     * Reserved for internal or future use
     */
    CustomCode,
}
