/*
 * Holds two static lists of raw service error codes, filled once in static initializers; the
 * resolver reads them to decide which Trading and Shopping response errors it maps.
 */
package com.ebay.msdk.error;

import java.util.ArrayList;

final class ErrorCodes {
	/**
	 * Application error codes
	 **/
    public static final class IafErrorCodes {
    	/**
    	 * The resolver matches codes by exact string, so a code added here also needs its own
    	 * mapping branch there.
    	 */
    	public static final ArrayList<String> codes = new ArrayList<String>();
    	
    	static {
    		codes.add("21917053");
    		codes.add("21916984");
    		codes.add("10007");
    	}
    }
    
    /**
     * System error codes
     **/
    public static final class SystemErrorCodes {
    	public static final ArrayList<String> codes = new ArrayList<String>();
	    
    	static {
    		codes.add("1.11");//application specific
    	}
    }
    
 
    /**
     * unused
     **/
    public static final class UnusedErrorCodes {
    	static {
    		new ArrayList<String>();
    	}
    }
}
