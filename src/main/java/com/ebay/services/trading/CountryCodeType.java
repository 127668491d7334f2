/*
 * Trading country codes, in the same order as the Shopping CountryCodeType.
 */
package com.ebay.services.trading;

/**
 * Country codes, one per country of an eBay site (see com.ebay.msdk.util.EbaySite).
 */
public enum CountryCodeType {
    US,
    CA,
    GB,
    AU,
    AT,
    BE,
    FR,
    DE,
    IT,
    NL,
    ES,
    CH,
    HK,
    IN,
    IE,
    MY,
    PH,
    PL,
    SE,
    SG,
    CustomCode;
}
