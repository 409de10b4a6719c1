// Stand-in for Google Maps' MarkerOptions (play-services-maps is not served here).
package com.google.android.gms.maps.model;

/**
 * Unlike the real MarkerOptions, this stub has no getters, so only code in its package reads these
 * fields.
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;
    boolean draggable;

    public MarkerOptions position(LatLng latlng) {
        this.position = latlng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
