/*
 * Builds the client identity sent with service requests: a user-agent line and a query-style
 * parameter string. Both are made from the host app's package name, label and version plus the
 * device model, OS version and SDK name and version. Each plain string is computed once and kept
 * in a static field for the rest of the process. The encrypted variants run the string through a
 * cipher keyed from four characters of the device id, and that key is also derived once and
 * cached. Package lookup and encryption failures surface as a ServiceClientException.
 */
package com.ebay.msdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ebay.msdk.SDKVersion;
import com.ebay.msdk.error.eBaySDKErrors;

import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.util.CryptoUtil;
import org.ixmevo.msif.util.DeviceUtil;
import org.ixmevo.msif.util.LOGUtil;

/**
 * Utility to generate all the information about the request
 * 
 * 
 */
public final class RequestInfo {
    /**
     * Stays null until the first successful build, so a failed lookup is simply retried on the
     * next call.
     */
    private static String userAgent = null;

    private static String paramsString = null;

    private static String encryptionKey = null;

    /**
     * @param context
     * @return User agent string to pass in HTTP header
     */
    public static String getUserAgent(Context context) throws ServiceClientException {
        if (userAgent != null) return userAgent;

        // Shape: package@label/version (model;osVersion) sdkName/sdkVersion.
        String retString = getAppPackageName(context) + "@" + getAppLabel(context) + "/" + getAppVersion(context)
                + " (" + DeviceUtil.getInstance().getModel() + ";" + DeviceUtil.getInstance().getOSVersion() + ") "
                + SDKVersion.SDK_NAME + "/" + SDKVersion.SDK_VERSION;

        userAgent = retString;

        return retString;
    }

    /*
     * Helper to encrypt a string
     */
    private static String encrypt(Context context, String input) throws ServiceClientException {
        if (encryptionKey == null) {
            String deviceId = DeviceIdUtil.getDeviceId(context);
            // The length check guarantees that index 8 exists before the key is taken; once set,
            // the key is reused for every later call.
            if (deviceId.length() > 8) {
                // key built from the characters at indexes 1, 4, 5 and 8
                encryptionKey = "" + deviceId.charAt(1) + deviceId.charAt(4) + deviceId.charAt(5) + deviceId.charAt(8);
            }
        }

        try {
            return CryptoUtil.encrypt(encryptionKey, input);

        } catch (Exception e) {
            LOGUtil.e(e.getMessage());
            // A cipher failure is logged and rewrapped with the SDK's encryption error code, so
            // callers see a single exception type.
            throw new ServiceClientException(new ErrorData(eBaySDKErrors.ENCRYPTION_ERROR, e.getMessage()));
        }
    }

    /**
     * @param context
     * @return User agent string encrypted
     */
    public static String getEncryptedUserAgent(Context context) throws ServiceClientException {
        return encrypt(context, getUserAgent(context));
    }

    /**
     * @param context
     * @return URL params string encrypted
     */
    public static String getEncryptedParams(Context context) throws ServiceClientException {
        // Only the plain string is cached; encryption runs again on every call.
        if (paramsString != null) return encrypt(context, paramsString);

        // Fields are packageN, appN, appV, model, os (always Android), osV, sdkN and sdkV, joined
        // with &.
        String retString = "packageN=" + getAppPackageName(context) + "&appN=" + getAppLabel(context) + "&appV="
                + getAppVersion(context) + "&model=" + DeviceUtil.getInstance().getModel() + "&os=Android&osV="
                + DeviceUtil.getInstance().getOSVersion() + "&sdkN=" + SDKVersion.SDK_NAME + "&sdkV=" + SDKVersion.SDK_VERSION;

        paramsString = retString;

        return encrypt(context, retString);
    }

    private static String getAppPackageName(Context context) throws ServiceClientException {

        String appPackageName = null;

        try {
            appPackageName = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).packageName;
        } catch (Exception e) {
            // A lookup failure becomes an app-error ServiceClientException.
            throw new ServiceClientException(new ErrorData(eBaySDKErrors.APP_ERROR, e.getMessage()));
        }
        return appPackageName.toString();
    }

    private static String getAppLabel(Context context) throws ServiceClientException {

        ApplicationInfo info;

        PackageManager packageManager = context.getPackageManager();
        CharSequence appLabel = null;

        try {
            info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appLabel = packageManager.getApplicationLabel(info);
        } catch (Exception e) {
            throw new ServiceClientException(new ErrorData(eBaySDKErrors.APP_ERROR, e.getMessage()));
        }

        return appLabel.toString();
    }

    private static String getAppVersion(Context context) throws ServiceClientException {

        PackageInfo info = null;

        try {
            // Unlike the other two lookups, this one catches only a missing package.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ServiceClientException(new ErrorData(eBaySDKErrors.APP_ERROR, e.getMessage()));
        }

        return info.versionName;
    }
}
