/*
 * On each broadcast, checks connectivity and copies the result both into its own flag and into the
 * app-wide repository's isConected field, logging an error when offline.
 */
package customers.ixnerio.com.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import customers.ixnerio.com.core.Aplication.App;

import logging.AppLogger;

public class ConnectBroadcastReceiver extends BroadcastReceiver {

    /**
     * Holds only the result of the most recent onReceive; it is false until a broadcast arrives.
     */
    private boolean conexionOk;

    public boolean isConexionOk() {
        return conexionOk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (ConnectivityStatus.isConnected(context)){
            App.getInstance().getRepository().isConected = true;
            conexionOk = true;
        }else{
            App.getInstance().getRepository().isConected = false;
            conexionOk = false;
            AppLogger.e("DESCONECTADO DE LA RED");
        }

    }
}
