/*
 * Ten listing enhancement codes, with the bundle codes placed after the single upgrades and
 * CustomCode declared last.
 */
package com.ebay.services.trading;

public enum ListingEnhancementsCodeType {

    Border,
    BoldTitle,
    Featured,
    Highlight,
    HomePageFeatured,
    ProPackBundle,
    BasicUpgradePackBundle,
    ValuePackBundle,
    ProPackPlusBundle,
    CustomCode;

}
