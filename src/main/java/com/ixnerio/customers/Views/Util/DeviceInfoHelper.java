/*
 * Reads the stored phone number from the app's private preferences; only the activity argument is
 * used, and the context is ignored.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Activity;
import android.content.Context;

/**
 * Data of the device's user kept by the app.
 */
public class DeviceInfoHelper {

    private DeviceInfoHelper() {
    }

    /**
     * The phone number stored in "MyPrefsFile" under "phone" when the user signed in with it, or
     * null when none is stored.
     */
    public static String getPhoneNumber(Context context, Activity activity) {
        return activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("phone", null);
    }
}
