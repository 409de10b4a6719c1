/*
 * On each broadcast received, re-checks connectivity with NetworkChecker and copies the result
 * into the app repository's active flag, logging an error when offline.
 */
package com.ixnerio.customers.Views.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnerio.customers.Aplication.App;

import logging.AppLogger;

public class ConnectBroadcastReceiver extends BroadcastReceiver {

    private boolean isConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state comes from a fresh check, not from intent extras, so any broadcast this
        // receiver gets refreshes the flag.
        if (!NetworkChecker.isConnected(context)) {
            App.getInstance().getRepository().active=false;
            isConnected = false;
            AppLogger.error("DESCONECTADO DE LA RED");

        }else{
            App.getInstance().getRepository().active=true;
            isConnected = true;

        }
    }
}
