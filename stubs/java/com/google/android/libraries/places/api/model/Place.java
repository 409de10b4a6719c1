// Stand-in for Places' Place (the Places SDK is not served here). Only the location is kept.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field {
        ID, LAT_LNG, NAME, ADDRESS
    }

    private final LatLng latLng;

    /**
     * The real Place has no public constructor.
     */
    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    /** Null unless Field.LAT_LNG was asked for. */
    public LatLng getLatLng() {
        return latLng;
    }
}
