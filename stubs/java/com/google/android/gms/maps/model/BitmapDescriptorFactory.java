// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps is not served here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** The default marker pin tinted with hue (0 to 360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        // Needs no map setup, unlike the real factory.
        return new BitmapDescriptor(0, hue);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, 0f);
    }
}
