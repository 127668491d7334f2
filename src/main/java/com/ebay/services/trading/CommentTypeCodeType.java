package com.ebay.services.trading;

/**
 * Predefined codes that identify commenting behavior.
 */
public enum CommentTypeCodeType {

    /**
     * valueOf matches these names exactly. Inserting a constant shifts the ordinals of the ones
     * after it.
     */
    Positive,
    Neutral,
    Negative,
    Withdrawn,
    IndependentlyWithdrawn,
    CustomCode;

}
