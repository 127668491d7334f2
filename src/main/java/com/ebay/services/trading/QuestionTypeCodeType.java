/*
 * Codes for the subject of a question; CustomCode comes last.
 */
package com.ebay.services.trading;

/**
 * Subject area of a question to a member.
 */
public enum QuestionTypeCodeType {
    None,
    General,
    Shipping,
    Payment,
    MultipleItemShipping,
    CustomizedSubject,
    CustomCode;
}
