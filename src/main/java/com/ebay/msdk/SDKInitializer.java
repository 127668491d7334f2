/*
 * Gives static entry points into the SDK. It hands out the shared affiliate-tracking and sign-in
 * managers and holds one process-wide environment choice, which starts as production until
 * setEnvironment replaces it.
 */
package com.ebay.msdk;

import android.content.Context;

import com.ebay.msdk.affiliate.AffiliateTrackingManager;
import com.ebay.msdk.security.SignInManager;

import org.ixmevo.msif.core.ServiceClientException;

/*****************
 * Facility that performs initialization of the platform SDK.
 * 
 *
 */
public class SDKInitializer {

    //==================================================
    // Inner Classes
    //==================================================
    public enum Environment {
        production,
        sandbox
    }
    
	
    //==================================================
    // Methods
    //==================================================
    public static AffiliateTrackingManager getAffiliateTrackingManager( Context context) throws ServiceClientException {
        // Only the first caller's context is kept, because getInstance builds the singleton once
        // and ignores the context passed on later calls.
        return AffiliateTrackingManager.getInstance(context);
    }
    
    public static Environment getEnvironment() {
    	return SDKInitializer.environment;
    }

    /*****************
     * Retrieves an instance of the SignInManager.
     * @return
     */
    public static SignInManager getSignInManager() {
        return SignInManager.getInstance();
    }

    public static void setEnvironment(Environment environment) {
        // Null is stored as given, so getEnvironment would then return null instead of the
        // production default.
        SDKInitializer.environment = environment;
    }

	
	//==================================================
	// Member Data
	//==================================================
	private static Environment environment = Environment.production;
}
