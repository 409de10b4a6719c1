/*
 * Gives Google Maps the content of a marker's info window. getInfoContents inflates a new layout
 * on every call and fills it from the marker's tag, joining phones and plans into multi-line
 * texts; the constructor keeps only the context.
 */
package com.ixnerio.customers.Views.Util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Phones;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories;
import com.ixnerio.customers.Repository.Room.Entity.Reusables.InfoWindowData;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;

/**
 * Info window of a directory place on the map: the InfoWindowData kept as the marker's tag gives
 * the name, distance, address, phone numbers (one a line) and plans (one a line). It fills the
 * default window frame; a marker without that tag shows its title only. The view model and the
 * fragment are not needed to draw the window.
 */
public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public CustomInfoWindowAdapter(Context context, Axa_ViewModel viewModel, Fragment fragment) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null is what sends the map on to getInfoContents for the inside of its
        // standard window.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null parent, since the map only takes the returned view and draws it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.info_window_place, null);
        TextView nameText = view.findViewById(R.id.info_window_name);
        TextView distanceText = view.findViewById(R.id.info_window_distance);
        TextView addressText = view.findViewById(R.id.info_window_address);
        TextView phonesText = view.findViewById(R.id.info_window_phones);
        TextView plansText = view.findViewById(R.id.info_window_plans);

        // instanceof is also false for a null tag, so untagged markers show only the title and the
        // other fields keep the layout's own text.
        if (!(marker.getTag() instanceof InfoWindowData)) {
            nameText.setText(marker.getTitle());
            return view;
        }
        InfoWindowData data = (InfoWindowData) marker.getTag();
        nameText.setText(data.getNombre());
        distanceText.setText(data.getDistancia());
        addressText.setText(data.getDireccion());

        StringBuilder phones = new StringBuilder();
        if (data.getTelefonos() != null) {
            for (Phones phone : data.getTelefonos()) {
                // The newline goes before every phone but the first, so no trailing break is left;
                // phones 123 and 456 with extension 7 give "123\n456 ext. 7".
                if (phones.length() > 0) phones.append('\n');
                phones.append(phone.phoneNumber);
                // A null or empty extension is left out, so no bare " ext. " is added.
                if (phone.extension != null && !phone.extension.isEmpty()) {
                    phones.append(" ext. ").append(phone.extension);
                }
            }
        }
        phonesText.setText(phones.toString());

        StringBuilder plans = new StringBuilder();
        // A null plan list leaves the plans text empty, just as with phones.
        if (data.getPlanes() != null) {
            for (PlaceCategories plan : data.getPlanes()) {
                if (plans.length() > 0) plans.append('\n');
                plans.append(plan.name);
            }
        }
        plansText.setText(plans.toString());
        return view;
    }
}
