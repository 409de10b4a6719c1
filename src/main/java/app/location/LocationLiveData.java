/*
 * Keeps one app-wide LiveData whose value changes only through getLastLocation, which posts the
 * newest cached fix on the UI thread to observers and the caller's listener. distanceBetween is a
 * standalone helper.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LiveData;

import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The device's location, for the directory screens: the newest last known location of the
 * device's enabled providers (the fused provider needs Google Play services, which the host
 * lacks). One instance serves the whole app; it holds the last location it was given.
 */
public class LocationLiveData extends LiveData<Location> {

    private static LocationLiveData instance;

    private LocationLiveData() {
    }

    public static synchronized LocationLiveData getInstance(Context context) {
        // synchronized makes concurrent first calls share one instance.
        if (instance == null) {
            instance = new LocationLiveData();
        }
        return instance;
    }

    /**
     * Asks the activity's location providers for the last known location; when one has it, it
     * becomes this LiveData's value and is handed to listener on the activity's main thread. The
     * location permission must have been granted, or a SecurityException is thrown.
     */
    public void getLastLocation(Activity activity, OnSuccessListener<Location> listener) throws SecurityException {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // Fix times are compared: a fix at time 5000 ms beats one at 3000 ms. Providers with
            // no cached fix return null and are skipped.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // If no provider has a fix, neither the value nor the listener is touched, so the caller
        // gets no callback at all.
        if (location != null) {
            Location found = location;
            activity.runOnUiThread(() -> {
                // setValue must run on the main thread, which runOnUiThread guarantees.
                setValue(found);
                listener.onSuccess(found);
            });
        }
    }

    /**
     * The distance in meters between two points on the WGS84 ellipsoid.
     */
    public static float distanceBetween(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}
