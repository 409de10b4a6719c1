/*
 * Thin subclass of the Google Maps SupportMapFragment: newInstance builds one with no arguments,
 * and onCreateView only hands off to the parent, so all map behaviour is inherited unchanged.
 */
package customers.ixnerio.com.core.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Clase Wrapper del componente SupportMapFragment
 */
public class MapFragment extends SupportMapFragment {
    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
