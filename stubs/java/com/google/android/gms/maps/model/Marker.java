// Stand-in for Google Maps' Marker (play-services-maps is not served here).
// It keeps the options it was made from; the map that owns it handles removal and info windows.
package com.google.android.gms.maps.model;

public final class Marker {
    /** Stand-in only: what the owning GoogleMap does when a marker is removed or its window changes. */
    public interface Owner {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final Owner owner;
    private final LatLng position;
    private final String title;
    private Object tag;

    /**
     * The real Marker has no public constructor and comes only from GoogleMap.addMarker; the icon
     * and draggable options are not kept here.
     */
    public Marker(MarkerOptions options, Owner owner) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        owner.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return owner.isInfoWindowShown(this);
    }

    public void remove() {
        owner.remove(this);
    }

    @Override
    public String toString() {
        return "Marker{" + title + " at " + position + "}";
    }
}
