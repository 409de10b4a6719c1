// Stand-in for Google Maps' BitmapDescriptor (play-services-maps is not served here).
// It only says which image a marker uses; nothing is drawn.
package com.google.android.gms.maps.model;

/**
 * Unlike the real BitmapDescriptor, these fields are public.
 */
public final class BitmapDescriptor {
    /** The drawable resource, or 0 for the default marker. */
    public final int resourceId;
    /** The default marker's hue, when resourceId is 0. */
    public final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
