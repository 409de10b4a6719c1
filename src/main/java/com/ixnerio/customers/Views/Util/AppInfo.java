/*
 * Looks up the installed version name through the context's package manager, keyed by the
 * activity's package name.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class AppInfo {

    private AppInfo() {
    }

    /**
     * The versionName of the installed package (the activity's package), or "" when the package
     * manager does not know it.
     */
    public static String getVersionName(Context context, Activity activity) {
        try {
            // Flags 0 fetches the basic PackageInfo, which already includes versionName; that
            // field is null when the package declares none.
            return context.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
