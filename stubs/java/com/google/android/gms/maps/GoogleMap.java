// Stand-in for Google Maps' GoogleMap (play-services-maps is not served here).
// Nothing is drawn: it keeps the markers, camera, style and listeners the app sets, and calls the
// listeners on the main thread where the real map would.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    /** The view that shows this map; its size is used to fit bounds. */
    private final View view;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private boolean loaded;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraMoveListener onCameraMoveListener;
    private OnInfoWindowCloseListener onInfoWindowCloseListener;
    /**
     * The map-click, marker-click and my-location-button listeners are stored but never called,
     * since nothing is drawn to tap; the real map calls them on the user's taps.
     */
    private OnMapClickListener onMapClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void remove(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (infoWindowMarker != null && infoWindowMarker != marker) {
                hideInfoWindow(infoWindowMarker);
            }
            infoWindowMarker = marker;
            // The real map asks the adapter for the window's view each time it is shown.
            if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) {
                infoWindowAdapter.getInfoContents(marker);
            }
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker && marker != null) {
                infoWindowMarker = null;
                if (onInfoWindowCloseListener != null) {
                    onInfoWindowCloseListener.onInfoWindowClose(marker);
                }
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }
    };

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, owner);
        markers.add(marker);
        return marker;
    }

    /** Moves at once; the stand-in has no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        cameraPosition = update.move.apply(cameraPosition, width, height);
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** Returns false when the style is not a JSON array (nothing is drawn, so a valid style changes nothing). */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * No location permission is checked and no location is shown, unlike the real map, which
     * throws SecurityException when neither location permission has been granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        onInfoWindowCloseListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * The callback runs once, when the map has "rendered": on the main looper's next turn after the
     * first callback is set. Set after that, it is not called (as with the real map).
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (!loaded && callback != null) {
            mainHandler.post(() -> {
                if (loaded) return;
                loaded = true;
                OnMapLoadedCallback current = onMapLoadedCallback;
                onMapLoadedCallback = null;
                if (current != null) current.onMapLoaded();
            });
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }
}
