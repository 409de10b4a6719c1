// Stand-in for Google Maps' UiSettings (play-services-maps is not served here).
// It keeps the flags the app sets; no controls are drawn.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compass = true;
    private boolean myLocationButton = true;
    private boolean scrollGestures = true;
    private boolean zoomGestures = true;

    UiSettings() {
    }

    /** Sets every gesture this stand-in keeps (scroll and zoom). */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        zoomGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGestures;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }
}
