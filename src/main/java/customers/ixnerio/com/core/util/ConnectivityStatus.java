/*
 * Static wrapper around GeneralCore.isNetworkAvailable; the private constructor keeps the class
 * from being instantiated.
 */
package customers.ixnerio.com.core.util;

import android.content.Context;

/**
 * Whether the device has a connected network, as GeneralCore.isNetworkAvailable tells it.
 */
public class ConnectivityStatus {

    private ConnectivityStatus() {
    }

    public static boolean isConnected(Context context) {
        return GeneralCore.isNetworkAvailable(context);
    }
}
