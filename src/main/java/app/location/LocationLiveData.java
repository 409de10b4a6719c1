package app.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The device's location, from the fused location provider, for the directory screens. One
 * instance serves the whole app; it holds the last location it was given.
 */
public class LocationLiveData extends LiveData<Location> {

    private static LocationLiveData instance;

    private final FusedLocationProviderClient client;

    private LocationLiveData(Context context) {
        client = LocationServices.getFusedLocationProviderClient(context);
    }

    public static synchronized LocationLiveData getInstance(Context context) {
        if (instance == null) {
            instance = new LocationLiveData(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Asks the provider for the last known location; when it has one, it becomes this LiveData's
     * value and is handed to listener on the activity's main thread. The location permission must
     * have been granted, or a SecurityException is thrown.
     */
    public void getLastLocation(Activity activity, OnSuccessListener<Location> listener) throws SecurityException {
        client.getLastLocation().addOnSuccessListener(activity, location -> {
            if (location != null) {
                setValue(location);
                listener.onSuccess(location);
            }
        });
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
