/*
 * Stateless static checks on the running app and device, each returning a boolean. They cover
 * install location, the debuggable flag, an attached debugger, and Build fields that match marker
 * strings loaded from string resources. ActivityGuard ORs them together; each method needs a
 * non-null Context except isDebuggerAttached.
 */
package app.guard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import app.resources.StringResources;

public abstract class DeviceSecurity {

    public static boolean isOnExternalStorage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // The location is read from the package's own ApplicationInfo flags, and the masked
            // value must equal the flag bit for the result to be true.
            return (appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        } catch (PackageManager.NameNotFoundException e) {
            // Fall back to the location of the files directory
            try {
                // If the package lookup fails, the files directory path decides instead. A path
                // such as "/data/user/0/pkg/files" gives false, and one containing "/mnt/" or
                // "/sdcard/" gives true.
                String appFile = context.getFilesDir().getAbsolutePath();
                if (appFile.startsWith("/data/")) {
                    return false;
                } else if (appFile.contains("/mnt/") || appFile.contains("/sdcard/")) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
        }
        // This is reached by any other path, or by an exception in the fallback, which is
        // swallowed, so an undecidable case counts as not external.
        return false;
    }

    public static boolean isDebuggable(Context context) {
        // A non-zero masked value means the debuggable bit is set in the application's flags.
        return (0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected();
    }

    /**
     * Every marker is fetched from resources on each call, and any single match returns true.
     * Because && binds tighter than ||, the BRAND and DEVICE prefix tests form one term that needs
     * both to match. The final comparison calls equals on the resource string, so a null PRODUCT
     * yields false instead of throwing.
     */
    public static boolean isEmulator(Context context) {
        final String FINGERPRINT = Build.FINGERPRINT;
        var isGeneric = FINGERPRINT.startsWith(context.getResources().getString(StringResources.GENERIC_PREFIX));
        return isGeneric ||
                FINGERPRINT.startsWith(context.getResources().getString(StringResources.FINGERPRINT_PREFIX)) ||
                Build.MODEL.contains(context.getResources().getString(StringResources.EMULATOR_MODEL)) ||
                Build.MODEL.contains(context.getResources().getString(StringResources.MODEL_MARKER_A)) ||
                Build.MODEL.contains(context.getResources().getString(StringResources.MODEL_MARKER_Y)) ||
                Build.MANUFACTURER.contains(context.getResources().getString(StringResources.MANUFACTURER_MARKER)) ||
                Build.BRAND.startsWith(context.getResources().getString(StringResources.GENERIC_PREFIX)) && Build.DEVICE.startsWith(context.getResources().getString(StringResources.GENERIC_PREFIX)) ||
                Build.HOST.startsWith(context.getResources().getString(StringResources.HOST_MARKER)) ||
                context.getResources().getString(StringResources.EMULATOR_MODEL).equals(Build.PRODUCT);
    }
}
