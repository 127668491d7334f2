/*
 * Carries a message, an app error code and an optional eBay error code from a failed eBay call.
 * toBundle packs them under the same error_msg and error_code keys that the services put in reply
 * messages.
 */
package com.ixnerex.droidauctions.service;

import android.os.Bundle;

public class ServiceEbayCallException extends Exception {
    
    private String message;
    private String ebayErrorCode;
    private int errorCode;

    public ServiceEbayCallException(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }
    
    /**
     * Only this constructor sets ebayErrorCode; with the other one, toBundle writes
     * error_code_ebay as null.
     */
    public ServiceEbayCallException(String message, String ebayErrorCode, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
        this.ebayErrorCode = ebayErrorCode;
    }
    
    @Override
    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
    
    public Bundle toBundle() {
        Bundle error = new Bundle();
        error.putString("error_msg", message);
        error.putString("error_code_ebay", ebayErrorCode);
        error.putInt("error_code", errorCode);
        return error;
    }
}
