/*
 * Site codes that name eBay sites by country or region, with separate language variants for
 * Belgium and Canada.
 */
package com.ebay.services.shopping;

public enum SiteCodeType {

    US,
    Canada,
    UK,
    Australia,
    Austria,

    /**
     * French Belgium site.
     *
     */
    Belgium_French,
    France,
    Germany,
    Italy,

    /**
     * Dutch Belgium site.
     *
     */
    Belgium_Dutch,
    Netherlands,
    Spain,
    Switzerland,
    Taiwan,
    eBayMotors,
    HongKong,
    Singapore,
    India,
    China,
    Ireland,
    Malaysia,
    Philippines,
    Poland,
    Sweden,
    /**
     * CustomCode is not the last constant, because CanadaFrench follows it, so ordinals continue
     * past CustomCode.
     */
    CustomCode,

    /**
     * French (Canadian) site.
     *
     */
    CanadaFrench,

}
