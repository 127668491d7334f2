package com.ebay.msdk.util;

import android.content.Context;

import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.util.DeviceUtil;

/**
 * Utility class to generate a unique device id
 */
public class DeviceIdUtil {
  // Salt passed to the device id generator.
  public static final String DEVICE_SALT = "http://eBaySDK.Android/";

  /**
   * Returns the device id generated with the SDK salt.
   */
  public static String getDeviceId(Context context) throws ServiceClientException {
    // Every SDK caller gets the id through this method, so all of them derive it with the same
    // salt.
    return DeviceUtil.getInstance().getDeviceId(context, DEVICE_SALT);
  }
}
