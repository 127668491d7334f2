package com.ebay.msdk.error;

/**
 * Error placeholder.
 * 
 */
public class ErrorPlaceholder {
}
