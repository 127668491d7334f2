/*
 * Colours come in plain and Shooting forms; Silver appears only as SilverShooting, and Blue only
 * plain.
 */
package com.ebay.services.trading;

/**
 * Colour of the star shown beside a user's feedback score.
 */
public enum FeedbackRatingStarCodeType {
    None,
    Yellow,
    Blue,
    Turquoise,
    Purple,
    Red,
    Green,
    YellowShooting,
    TurquoiseShooting,
    PurpleShooting,
    RedShooting,
    GreenShooting,
    SilverShooting,
    CustomCode;
}
