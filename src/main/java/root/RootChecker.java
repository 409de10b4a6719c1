/*
 * Wraps one call to the core RootUtil in a static method, and the private constructor means no
 * instance is ever needed or made.
 */
package root;

import android.content.Context;

import customers.ixnerio.com.core.util.RootUtil;

/**
 * Root check used by the activity guard: the core's RootUtil.isDeviceRooted (su files, root
 * manager packages, a working su, an su binary).
 */
public class RootChecker {

    private RootChecker() {
    }

    public static boolean isRooted(Context context) {
        return RootUtil.Companion.isDeviceRooted(context);
    }
}
