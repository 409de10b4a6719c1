/*
 * Static-only wrapper with a private constructor that passes isConnected straight to the core's
 * ConnectivityStatus with the same context.
 */
package com.ixnerio.customers.Views.Util;

import android.content.Context;

import customers.ixnerio.com.core.util.ConnectivityStatus;

/**
 * The app's name for the core's ConnectivityStatus: whether the device has a connected network.
 */
public class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isConnected(Context context) {
        return ConnectivityStatus.isConnected(context);
    }
}
