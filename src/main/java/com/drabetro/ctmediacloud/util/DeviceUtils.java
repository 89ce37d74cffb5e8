/*
 * Returns the device's ANDROID_ID string, read from the system's secure settings through the
 * context's content resolver.
 */
package com.drabetro.ctmediacloud.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's identity.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
