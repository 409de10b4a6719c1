// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps is not served here).
// Bounds are fitted with the Web Mercator projection on 256 dp tiles, like the real map.
package com.google.android.gms.maps;

import android.content.res.Resources;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate((current, w, h) -> cameraPosition);
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(latLng, zoom));
    }

    /** Fits the bounds in the map's own size less padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, w, h) -> fit(bounds, w, h, padding, current.zoom));
    }

    /** Fits the bounds in a width x height box less padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate((current, w, h) -> fit(bounds, width, height, padding, current.zoom));
    }

    /**
     * Centre of the bounds, at the largest zoom (2 to 21) at which they fit. Before the map has a
     * size, only the centre changes.
     */
    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float currentZoom) {
        int w = width - 2 * padding;
        int h = height - 2 * padding;
        // With no room left, only the centre moves and the zoom is kept; the real map throws
        // IllegalStateException when a size-less bounds update is used before the map has had
        // layout.
        if (w <= 0 || h <= 0) {
            return new CameraPosition(bounds.getCenter(), currentZoom);
        }
        float tile = 256f * Resources.getSystem().getDisplayMetrics().density;
        double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = lngFraction > 0 ? log2(w / (tile * lngFraction)) : 21;
        double zoomY = latFraction > 0 ? log2(h / (tile * latFraction)) : 21;
        float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
        return new CameraPosition(bounds.getCenter(), zoom);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
