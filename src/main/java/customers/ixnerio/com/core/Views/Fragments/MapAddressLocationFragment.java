/*
 * Lets the user choose one or two addresses, held in slots named recojo and dejo, on a Google map.
 * A point can come from a Places autocomplete prediction, a tap on the map, the fixed centre pin,
 * or the device's last known location. Each of these paths reverse-geocodes the point on a single
 * background thread, posts the Address back to the main thread and ends in addMarker. addMarker
 * places the slot's marker, fills the matching text field and updates the continue button.
 * LOCATION_MAP_STATUS decides which slot a new point fills. A separate GPS-and-permission flow
 * enables the map's my-location layer, and the chosen Address objects and labels go to the
 * OnMapResponse callback.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Adapter.CustomAutoCompleteAdapter;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnMapResponse;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.AppLogger;

public class MapAddressLocationFragment extends Fragment implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraMoveListener, View.OnFocusChangeListener, View.OnClickListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMyLocationButtonClickListener {

    public static final String TAG = "MAP_ADDRESS_LOCATION";
    public static final int PADDING_MAP_BOUNDS = 300;
    /**
     * Public labels of the two slots. addMarker sets them, the text watchers reset them to null
     * when a user edit drops a marker, and limpiarMapa sets them to an empty string; they are
     * passed to the callback as they stand.
     */
    public String namePlaceRecojo;
    public String namePlaceDejo;
    private static final CharacterStyle STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);

    /**
     * Values taken by LOCATION_MAP_STATUS. cambiarEstadoMapa switches on these, and addMarker
     * treats any value other than LOCATION_MAP_RECOJO as the dejo slot.
     */
    private static final int LOCATION_MAP_DISABLE = 0;
    private static final int LOCATION_MAP_RECOJO = 1;
    private static final int LOCATION_MAP_DEJO = 2;
    /**
     * Set to false after the first onMapReady, so the camera-move listener, compass and raw map
     * style are applied once per fragment instance even if the map becomes ready again.
     */
    private Boolean primerMapa = true;

    /**
     * Current target slot for new points. It starts at recojo and changes on field focus, on
     * picking the last autocomplete row, and when the initial device location is placed.
     */
    private Integer LOCATION_MAP_STATUS = LOCATION_MAP_RECOJO;
    private static final int AUTO_COMP_REQ_CODE = 2;
    /**
     * Guards for the text watchers. While a flag is true, the next text change keeps the slot's
     * marker; the watcher then clears the flag, so only a later edit, normally one typed by the
     * user, removes the marker and the stored address.
     */
    public boolean hasMkDejo;
    public boolean hasMkRecojo;
    /**
     * Read from the arguments in onCreate. When false the dejo field is hidden,
     * comprobarEstadoButton always enables the button, and mostrarInfoMap needs only the recojo
     * marker to enable it.
     */
    private Boolean has2Address = true;
    private Button button_continuar;
    private ImageView marker_fixed;
    private Boolean continuar_una_vez = false;
    /**
     * Host activity cast in onAttach. It is used as the Context for Places, Geocoder, the location
     * client, the adapters, toasts and permission checks, so the fragment must be attached to a
     * FragmentActivity.
     */
    private FragmentActivity myContext;
    private FragmentManager fragManager;
    private OnMapResponse callback;

    private GoogleMap mapLoaded;
    private ProgressBar mapLoadingProgressBar;

    private AutoCompleteTextView form_recojo;
    private AutoCompleteTextView form_dejo;
    private PlacesClient plClient;
    private Geocoder mGeocoder;
    private FusedLocationProviderClient fusedLocationClient;
    private Location location;
    private CustomAutoCompleteAdapter adapterRecojo;
    private CustomAutoCompleteAdapter adapterDejo;
    private Marker mkPlaceRecojo;
    private Marker mkPlaceDejo;
    private Address selectedDejo;
    private Address selectedRecojo;
    private SupportMapFragment supportMapFragment;
    private LinearLayout panelMyLocation;
    private View locationButton;
    private ImageView imgMyLocation;
    private ImageView imgMyLocationInactive;
    private LocationManager manager;
    private Animation shake;
    public static final int MY_PERMISSIONS_REQUEST_LOCALITATION = 2;
    static final int ACTIVE_UBICATION_REQUEST = 1;
    /**
     * Working lists for the permission flow. verificarPermisos fills permissions and derives
     * permissionsToRequest, and onRequestPermissionsResult rebuilds permissionsRejected from
     * permissionsToRequest to decide whether to ask again.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    private ArrayList<String> permissionsToRequest = new ArrayList<>();
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    /**
     * One worker thread, so reverse-geocoding lookups run one at a time in submission order.
     * onDestroy shuts it down, and onCreate replaces it when it is found shut down.
     */
    private ExecutorService geocoderExecutor = Executors.newSingleThreadExecutor();
    /**
     * Posts geocoder results back to the UI thread, where markers, views and toasts may be
     * touched.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Result of getAddressByCoordinates. Both methods are invoked on the main thread, and
     * onAddressFound is skipped when the fragment is no longer added.
     */
    interface GeocoderCallback {
        void onAddressFound(Address address);

        void onError();
    }


    /**
     * Sets no arguments, yet onCreate and cargarObjetos read getArguments(), so the caller must
     * attach a Bundle with FRAGMENT_MAP_2ND_ADDRESS and, optionally, LABEL_MAP_RECOJO and
     * LABEL_MAP_DEJO before the fragment is created.
     */
    public static MapAddressLocationFragment newInstance() {
        MapAddressLocationFragment fragment = new MapAddressLocationFragment();
        return fragment;
    }

    /**
     * Metodo propio para cargar todo cuando se da clic en autocomplete, llamando al
     * método real del mapa cargado en addMarkerRecojo() y addMarkerDejo()
     * @param location -> Location del lugar a agregar
     * @param nameLabel -> Label de la dirección que se quiere agregar
     */
    public void addMarker(LatLng location, Address address, String nameLabel, boolean isFromSearch) {

        // A null Address can reach this point from callers outside the geocoder path. In that case
        // nothing about the slot, marker or field changes and the user only sees a toast.
        if(address == null){
            AppLogger.logError("addMarker fue llamado con un Address nulo. Abortando.");
            if (getContext() != null) {
                Toast.makeText(getContext(), "No se pudo obtener la información de la dirección", Toast.LENGTH_SHORT).show();
            }
            return;
        }


        // Without network, the marker and fields stay untouched and the no-internet dialog is
        // shown instead. dialogCallback takes no action for the NO_INTERNET_ID tag.
        if (GeneralCore.isNetworkAvailable(getContext())) {
            AutoCompleteTextView setField;
            CustomAutoCompleteAdapter setAdapter;
            String labelField;
            if(!isFromSearch) {
                // The custom name is prefixed only when it is non-empty and differs from the
                // feature name. For example, nameLabel "Parque", feature name "12" and address
                // line "Calle 1, Ciudad" give "Parque, Calle 1, Ciudad", while an empty nameLabel
                // from a map tap gives just "Calle 1, Ciudad".
                labelField = ((nameLabel != null && !nameLabel.equals("") && !nameLabel.equals(address.getFeatureName())) ? nameLabel + ", " : "")
                        + address.getAddressLine(0);
                // Strips the literal "unnamed road," text from the label when the geocoder returns
                // it.
                if (labelField.toLowerCase().contains("unnamed road,")) {
                    labelField = labelField.replace("unnamed road,", "");
                }
            }else {
                // Autocomplete picks keep the prediction's full text as the label, ignoring the
                // geocoded address line.
                labelField = "" + nameLabel;
            }
            // The active slot decides which marker, field, adapter, stored Address and label are
            // replaced. The marker is drawn first, so addMarkerDejo can frame both markers.
            if (LOCATION_MAP_STATUS == LOCATION_MAP_RECOJO) {
                setField = form_recojo;
                addMarkerRecojo(location, labelField, true);
                // The button state depends on the other field having text. With two addresses,
                // picking recojo enables continue only if dejo is already filled, and the reverse
                // in the other branch.
                comprobarEstadoButton(form_dejo);
                setAdapter = adapterRecojo;
                selectedRecojo= address;
                namePlaceRecojo = labelField;
                hasMkRecojo = true;
            } else {
                setField = form_dejo;
                addMarkerDejo(location, labelField, true);
                comprobarEstadoButton(form_recojo);
                setAdapter = adapterDejo;
                selectedDejo = address;
                namePlaceDejo = labelField;
                hasMkDejo = true;
            }
            // Saves the point so mostrarUbicacion can centre on it next time when no device
            // location is available.
            GeneralCore.setLastLocation(myContext, new LatLng(location.latitude, location.longitude));

            // Detaching the adapter while the text is replaced keeps the programmatic text from
            // starting the autocomplete filter and opening the suggestions list.
            setField.setAdapter(null);
            setField.setText("");

            // Both flags are raised again because the setText call above fired the field's
            // watcher, which cleared its flag. Without this, the append below would count as a
            // user edit and remove the marker just added.
            hasMkRecojo = true;
            hasMkDejo = true;
            // Append on an emptied field places the cursor at the end of the label.
            setField.append(labelField);
            setField.setAdapter(setAdapter);
         } else {
             // dialogCallback only acts on the GPS_ACTIVATE_ID tag, so this dialog just informs.
             GeneralCore.showDialog(getContext(),getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback, false, null);
         }
    }

    /**
     * Handles dialog buttons by tag. For GPS_ACTIVATE_ID, positive opens the system location
     * settings, and onActivityResult rechecks GPS when the user returns. Negative goes straight to
     * the permission check. Other tags do nothing.
     */
    private DialogWindowInterface dialogCallback = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType dialogButtonType, @Nullable String dialogTag, @Nullable String clickedButtonText) {
            switch (dialogTag) {
                case "GPS_ACTIVATE_ID":
                    if(dialogButtonType == DialogButtonType.POSITIVE) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, ACTIVE_UBICATION_REQUEST);
                    }
                    if(dialogButtonType == DialogButtonType.NEGATIVE) {
                        verificarPermisos();
                    }
            }
        }
    };

    /**
     * Confirms the fixed centre pin. It hides the pin, removes the active slot's current marker,
     * reverse-geocodes the camera target, and then places a marker there with an empty custom
     * name.
     */
    private View.OnClickListener onClickListenerMarkerFixed = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeStateLocationMap(false);
            // The pin is drawn over the map centre, so the camera target is the point the user
            // aimed at.
            final LatLng markerLatLng = mapLoaded.getCameraPosition().target;

            getAddressByCoordinates(markerLatLng.latitude, markerLatLng.longitude, new GeocoderCallback() {
                @Override
                public void onAddressFound(Address address) {
                    // Pasamos la dirección encontrada a tu método addMarker
                    addMarker(markerLatLng, address, "", false);
                }

                @Override
                public void onError() {
                    Toast.makeText(myContext, "No se pudo encontrar una dirección en este punto", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * Shows the fixed pin with the shake animation when true, or stops and hides it when false.
     * Either way it removes the active slot's marker from the map, but keeps the field reference,
     * so the slot is redrawn only by a later addMarker. shake must have been loaded by
     * AnimateBandera first.
     */
    public void changeStateLocationMap(boolean visibility) {
        // Si no visible todo
        if (visibility == true) {
            marker_fixed.setVisibility(View.VISIBLE);
            marker_fixed.startAnimation(shake);
        } else {
            marker_fixed.clearAnimation();
            marker_fixed.setVisibility(View.GONE);
        }

        // Ver el mkMarket que quede activo
        if (LOCATION_MAP_STATUS == LOCATION_MAP_RECOJO) {
            // Desactivar marker ubicacion recojo
            if (mkPlaceRecojo != null) {
                mkPlaceRecojo.remove();
            }
        } else {
            // Desactivar marker ubicacion dejo
            if (mkPlaceDejo != null) {
                mkPlaceDejo.remove();
            }
        }
    }

    /**
     * With two addresses, the button follows whether the given field has text. With one address,
     * it is always enabled.
     */
    private void comprobarEstadoButton(AutoCompleteTextView form){
        if(has2Address){
            if (!form.getText().toString().equals("")) {
                GeneralCore.cambiarEstadoButton(getContext(), button_continuar, true);
            } else {
                GeneralCore.cambiarEstadoButton(getContext(), button_continuar,false);
            }
        }else{
            GeneralCore.cambiarEstadoButton(getContext(), button_continuar,true);
        }

    }

    public void setCallback(OnMapResponse callback) {
        this.callback = callback;
    }

    public OnMapResponse getCallback() {
        return callback;
    }
    /**
     * On each change to the recojo text, this drops the recojo marker, stored address and label
     * unless hasMkRecojo says the change comes from addMarker. It disables continue and tells the
     * callback. It also warns when the network is gone, on every change while offline.
     */
    private TextWatcher textWatcherRecojo = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The marker check makes the clearing happen once per edit session. After removal,
            // mkPlaceRecojo is null, so later keystrokes skip this block.
            if (mkPlaceRecojo != null && hasMkRecojo == false) {
                mkPlaceRecojo.remove();
                mkPlaceRecojo = null;
                selectedRecojo = null;
                namePlaceRecojo = null;
                GeneralCore.cambiarEstadoButton(getContext(), button_continuar, false);

                // Both arguments are null here because they were cleared just above. The callback
                // receives only the slot number, 1 for recojo.
                cleanField(selectedRecojo, namePlaceRecojo, 1);
            }
            // Cleared after every change, so the protection granted by addMarker covers a single
            // text change.
            hasMkRecojo = false;
            // getContext() is null once the fragment is detached, which skips the network dialog.
            if (getContext() != null) {
                if (!GeneralCore.isNetworkAvailable(getContext())) {
                    GeneralCore.showDialog(getContext(),getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback, false, null);
                }
            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Same logic as the recojo watcher for the dejo field, reporting slot number 2 to the
     * callback.
     */
    private TextWatcher textWatcherDejo = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (mkPlaceDejo != null && hasMkDejo == false) {
                mkPlaceDejo.remove();
                mkPlaceDejo = null;
                selectedDejo = null;
                namePlaceDejo = null;
                GeneralCore.cambiarEstadoButton(getContext(), button_continuar, false);

                cleanField(selectedDejo, namePlaceDejo, 2);
            }
            hasMkDejo = false;
            if (getContext() != null) {
                if (!GeneralCore.isNetworkAvailable(getContext())) {
                    GeneralCore.showDialog(getContext(),getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback, false, null);
                }
            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * The adapter's last row is handled as the switch to choosing on the map: it shows the fixed
     * pin and makes recojo the active slot. Any other row is a prediction that is fetched and
     * geocoded into the recojo slot.
     */
    private AdapterView.OnItemClickListener onItemClickListenerRecojo = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: with four rows, position 3 is the map-choice row, and positions 0 to 2 are
            // predictions.
            int lastElement = adapterRecojo.getCount() - 1;
            if (position == lastElement) {
                changeStateLocationMap(true);
                cambiarEstadoMapa(LOCATION_MAP_RECOJO);
            } else {
                changeStateLocationMap(false);
                agregarMarcadorRecojo(adapterRecojo.getPlaceItem(position));
            }
            GeneralCore.hideSoftKeyboard(getActivity());
        }
    };

    /**
     * Dejo version of the recojo item listener. The last row activates map choice for dejo, and
     * other rows geocode a prediction into the dejo slot.
     */
    private AdapterView.OnItemClickListener onItemClickListenerDejo = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int lastElement = adapterDejo.getCount() - 1;
            if (position == lastElement) {
                changeStateLocationMap(true);
                cambiarEstadoMapa(LOCATION_MAP_DEJO);
            } else {
                changeStateLocationMap(false);
                agregarMarcadorDejo(adapterDejo.getPlaceItem(position));
            }
            GeneralCore.hideSoftKeyboard(getActivity());
        }
    };
    
    /**
     * Resolves a prediction into a dejo marker in two asynchronous steps: Places fetchPlace gives
     * the coordinates, then the geocoder gives an Address for them. addMarker fills whichever slot
     * LOCATION_MAP_STATUS names when the geocoder replies.
     */
    private void agregarMarcadorDejo(AutocompletePrediction item) {

        final String placeId = item.getPlaceId();
        final String nameLabel = item.getFullText(STYLE_NORMAL).toString();

        // Only these place fields are requested. Of the results, just LAT_LNG is read here.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.LAT_LNG, Place.Field.NAME, Place.Field.ADDRESS);
        final FetchPlaceRequest request = (FetchPlaceRequest) FetchPlaceRequest.builder(placeId, placeFields)
                .build();

        // Success and failure listeners run on the main thread, as Tasks listeners do by default.
        plClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
            @Override
            public void onSuccess(FetchPlaceResponse response) {
                final Place placeResult = response.getPlace();
                final LatLng latLng = placeResult.getLatLng();

                // The Place gives only coordinates here. The Address passed to addMarker comes
                // from reverse geocoding, while the label stays the prediction text.
                getAddressByCoordinates(latLng.latitude, latLng.longitude, new GeocoderCallback() {
                    @Override
                    public void onAddressFound(Address address) {
                        addMarker(placeResult.getLatLng(),address,nameLabel,true);
                        GeneralCore.hideSoftKeyboard(getActivity());
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(myContext, "No se pudo obtener detalle de la dirección", Toast.LENGTH_SHORT).show();
                        GeneralCore.hideSoftKeyboard(getActivity());
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only ApiException failures are logged with their status code. Other failures are
                // ignored, and in every failure case nothing changes on screen.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    AppLogger.logError("Error de Places API: " + apiException.getStatusCode());
                }
            }
        });
    }

    /**
     * Recojo version of agregarMarcadorDejo with the same two-step fetchPlace-then-geocode flow.
     */
    private void agregarMarcadorRecojo(AutocompletePrediction item) {

        final String placeId = item.getPlaceId();
        final String nameLabel = item.getFullText(STYLE_NORMAL).toString();

        // 2. Especificar los campos que necesitamos de la API.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.LAT_LNG, Place.Field.NAME, Place.Field.ADDRESS);

        // 3. Crear la petición (FetchPlaceRequest).
        final FetchPlaceRequest request = (FetchPlaceRequest) FetchPlaceRequest.builder(placeId, placeFields)
                .build();

        plClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
            @Override
            public void onSuccess(FetchPlaceResponse response) {
                final Place placeResult = response.getPlace();
                final LatLng latLng = placeResult.getLatLng();

                getAddressByCoordinates(latLng.latitude, latLng.longitude, new GeocoderCallback() {
                    @Override
                    public void onAddressFound(Address address) {
                        addMarker(placeResult.getLatLng(),address,nameLabel,true);
                        GeneralCore.hideSoftKeyboard(getActivity());
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(myContext, "No se pudo obtener detalle de la dirección", Toast.LENGTH_SHORT).show();
                        GeneralCore.hideSoftKeyboard(getActivity());
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    AppLogger.logError("Error de Places API: " + apiException.getStatusCode());
                }
            }
        });
    }

    /**
     * Replaces the recojo marker with a new one at the location and opens its info window. When
     * centrar is true, it moves the camera there at zoom 15. With two addresses, it then makes the
     * dejo field focusable from touch.
     */
    private void addMarkerRecojo(LatLng location, String label, Boolean centrar) {
        if (mkPlaceRecojo != null) {
            mkPlaceRecojo.remove();
            mkPlaceRecojo = null;
        }
        // getColor returns an ARGB int, so a colour 0xFF112233 becomes the string "#ff112233" for
        // getMarkerIcon.
        String mRecojoColor = "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.AzulIndigo));

        mkPlaceRecojo = mapLoaded.addMarker(createMakerOptions(location, label, GeneralCore.getMarkerIcon(mRecojoColor)));
        mkPlaceRecojo.showInfoWindow();

        if (centrar) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 15);
            mapLoaded.moveCamera(cameraUpdate);
        }
        if (has2Address) {
            form_dejo.setFocusableInTouchMode(true);
            form_dejo.setFocusable(true);
        }
    }

    /**
     * Builds a non-draggable marker at the point, titled with the label and drawn with the
     * ic_marker_blue mipmap resource.
     */
    private MarkerOptions createMakerOptions(LatLng location, String label, BitmapDescriptor icon){
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(location);
        markerOptions.draggable(false);
        markerOptions.title(label);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_blue));
        return markerOptions;
    }

    /**
     * Replaces the dejo marker the same way as addMarkerRecojo. When centrar is true, it frames
     * every existing marker instead of zooming to one point.
     */
    private void addMarkerDejo(LatLng location, String label, Boolean centrar) {

        if (mkPlaceDejo != null) {
            mkPlaceDejo.remove();
            mkPlaceDejo = null;
        }
        String mDejoColor = "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.AzulIndigo));
        mkPlaceDejo = mapLoaded.addMarker(createMakerOptions(location, label, GeneralCore.getMarkerIcon(mDejoColor)));
        mkPlaceDejo.showInfoWindow();

        // Re-adding each marker with centrar false redraws it at its own position and title
        // without moving the camera or recursing further. The bounds builder then holds one or
        // both positions.
        if (centrar) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (mkPlaceRecojo != null) {
                builder.include(mkPlaceRecojo.getPosition());
                addMarkerRecojo(mkPlaceRecojo.getPosition(), mkPlaceRecojo.getTitle(), false);
            }
            if (mkPlaceDejo != null) {
                builder.include(mkPlaceDejo.getPosition());
                addMarkerDejo(mkPlaceDejo.getPosition(), mkPlaceDejo.getTitle(), false);
            }

            if (mkPlaceRecojo != null || mkPlaceDejo != null) {
                LatLngBounds itemBoundPoints = builder.build();
                CameraUpdate cameraUpdate = centerMap(itemBoundPoints);
                mapLoaded.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * Frames the bounds with a padding of 40% of the screen width on each side. Example: a 1080 x
     * 2340 screen gives padding 432, so the markers lie within the central 216 pixels of width.
     */
    private CameraUpdate centerMap(LatLngBounds itemBoundPoints) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int padding = (int) (width * 0.40);
        return CameraUpdateFactory.newLatLngBounds(itemBoundPoints, width, height, padding);
    }

    /**
     * Pushes the current selections to the callback with the final flag false, unlike
     * verificarCiudades, which sends true.
     */
    public void updateFormFragment() {
        if (callback != null) {
            callback.onMapResponse(selectedRecojo, selectedDejo, namePlaceRecojo, namePlaceDejo, false);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        // The activity is stored before super.onAttach, so myContext and fragManager are ready
        // before onCreate runs.
        myContext = (FragmentActivity) activity;
        super.onAttach(activity);
        fragManager = myContext.getSupportFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logError("FRAGMENT_MAP_ADDRESS_LOCATION - " + "CREATE");
        // Places must be initialised before createClient, and this happens on every creation with
        // the key from the string resource.
        Places.initialize(myContext, getResources().getString(R.string.google_maps_key));
        plClient = Places.createClient(myContext);
        mGeocoder = new Geocoder(myContext, Locale.getDefault());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(myContext);
        // Bundle.getBoolean returns false when the key is absent, which puts the screen into
        // single-address mode.
        has2Address = getArguments().getBoolean("FRAGMENT_MAP_2ND_ADDRESS");
        // The host may show this instance again after onDestroy shut the worker down.
        if (geocoderExecutor.isShutdown()) geocoderExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The worker thread ends once a lookup still running is done.
        geocoderExecutor.shutdown();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the form fields, pin, panels, button and a SupportMapFragment
        // with id map, since cargarObjetos looks them up without null checks apart from the map.
        View view = inflater.inflate(R.layout.layout_core_fragment_map_address_location, container, false);
        cargarObjetos(view, savedInstanceState);
        return view;
    }

    /**
     * Carga todos los elementos de la vista
     *
     * @param view
     */
    private void cargarObjetos(View view, Bundle savedInstanceState) {

        // Wires the views in a set order. The adapters and listeners go on before the watchers,
        // and both marker flags are raised before the watchers are attached, so setCamposMapa
        // clearing the fields does not count as a user edit.
        form_recojo = (AutoCompleteTextView) view.findViewById(R.id.form_recojo);
        form_dejo = (AutoCompleteTextView) view.findViewById(R.id.form_dejo);
        mapLoadingProgressBar = (ProgressBar) view.findViewById(R.id.map_loading_progressbar);
        marker_fixed = (ImageView) view.findViewById(R.id.imgLocationPinUp);
        marker_fixed.setOnClickListener(onClickListenerMarkerFixed);

        imgMyLocation = (ImageView) view.findViewById(R.id.imgMyLocation);
        imgMyLocationInactive = (ImageView) view.findViewById(R.id.imgMyLocationInactive);
        panelMyLocation = (LinearLayout) view.findViewById(R.id.panelMyLocation);
        panelMyLocation.setOnClickListener(this);

        button_continuar = (Button) view.findViewById(R.id.button_continuar);
        button_continuar.setOnClickListener(this);

        adapterRecojo = new CustomAutoCompleteAdapter(myContext);
        form_recojo.setAdapter(adapterRecojo);
        form_recojo.setOnItemClickListener(onItemClickListenerRecojo);
        form_recojo.setOnFocusChangeListener(this);

        // Raised so the first programmatic text changes, such as setCamposMapa emptying the
        // fields, leave the slots alone.
        hasMkRecojo = true;
        hasMkDejo = true;
        form_recojo.addTextChangedListener(textWatcherRecojo);
        form_dejo.addTextChangedListener(textWatcherDejo);

        // Hints come from the arguments when present, otherwise from string resources.
        if (getArguments().getString("LABEL_MAP_RECOJO") != null) {
            form_recojo.setHint(getArguments().getString("LABEL_MAP_RECOJO"));
        } else {
            form_recojo.setHint(getResources().getString(R.string.label_map_ubicacion));
        }


        if (getArguments().getString("LABEL_MAP_DEJO") != null) {
            form_dejo.setHint(getArguments().getString("LABEL_MAP_DEJO"));
        } else {
            form_dejo.setHint(getResources().getString(R.string.label_map_dejo));
        }
        // Empties any field whose slot has no marker, which on a fresh view is both fields.
        setCamposMapa();

        // In two-address mode only the dejo field gets an adapter and listeners. Otherwise
        // adapterDejo stays null, which limpiarMapa checks for.
        if (has2Address) {
            adapterDejo = new CustomAutoCompleteAdapter(myContext);
            form_dejo.setAdapter(adapterDejo);
            form_dejo.setOnItemClickListener(onItemClickListenerDejo);
            form_dejo.setOnFocusChangeListener(this);
        } else {
            form_dejo.setVisibility(View.GONE);
            if (getArguments().getString("LABEL_MAP_RECOJO") != null) {
                form_recojo.setHint(getArguments().getString("LABEL_MAP_RECOJO"));
            } else {
                form_recojo.setHint(getResources().getString(R.string.label_map_ubicacion));
            }
            // With the dejo field gone, the fixed pin's vertical bias in the ConstraintLayout is
            // set to 0.515 to reposition it.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) marker_fixed.getLayoutParams();
            params.verticalBias = 0.515f;
            marker_fixed.setLayoutParams(params);
        }

        // The progress bar stays visible until onMapReady, or is hidden at once when no map
        // fragment is found.
        mapLoadingProgressBar.setVisibility(View.VISIBLE);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        supportMapFragment = mapFragment;
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        } else {
            AppLogger.logError("No se pudo encontrar SupportMapFragment con ID R.id.map");
            Toast.makeText(myContext, "Error al cargar el mapa.", Toast.LENGTH_LONG).show();
            mapLoadingProgressBar.setVisibility(View.GONE);
        }

        // Starts the GPS check with permission request on every view creation. This leads either
        // to the GPS dialog or to enableMyLocation.
        verificarGPS(true);
    }

    /**
     * Resets both slots: it removes the markers, clears the stored addresses, sets the labels to
     * empty strings, and empties the fields. The markers are removed first, so the watchers fired
     * by setText find no marker to clear.
     */
    public void limpiarMapa() {

        if (mkPlaceRecojo != null) {
            mkPlaceRecojo.remove();
            mkPlaceRecojo = null;
        }
        if (mkPlaceDejo != null) {
            mkPlaceDejo.remove();
            mkPlaceDejo = null;
        }

        namePlaceRecojo = "";
        namePlaceDejo = "";
        selectedRecojo = null;
        selectedDejo = null;

        // As in addMarker, the adapter is detached while the text is emptied so no suggestions
        // list opens.
        if (form_recojo != null) {
            form_recojo.setAdapter(null);
            form_recojo.setText("");
            form_recojo.setAdapter(adapterRecojo);
            adapterRecojo.notifyDataSetChanged();
        }

        // For dejo, the adapter's items are cleared instead. This runs only in two-address mode,
        // where adapterDejo exists.
        if (form_dejo != null && adapterDejo != null) {
            form_dejo.setText("");
            form_dejo.clearListSelection();
            adapterDejo.clear();
            form_dejo.setAdapter(adapterDejo);
            adapterDejo.notifyDataSetChanged();
        }
    }

    /**
     * Empties the text of any field whose slot has no marker, and leaves filled slots as they are.
     */
    public void setCamposMapa() {
        if (mkPlaceRecojo == null) {
            if (form_recojo != null) {
                form_recojo.setText("");
            }
        }
        if (mkPlaceDejo == null) {
            if (form_dejo != null) {
                form_dejo.setText("");
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the new target slot and updates the UI for it. The active field gets the blue border
     * and the other the gray one, and the camera zooms to 15 on the active slot's marker if there
     * is one. The DISABLE case limits gestures to zoom and scroll and assumes the map is loaded.
     */
    private void cambiarEstadoMapa(Integer nuevoEstado) {
        LOCATION_MAP_STATUS = nuevoEstado;
        // The Integer is unboxed for the switch, so it must not be null. The three constants are
        // the only handled values.
        switch (LOCATION_MAP_STATUS) {
            case LOCATION_MAP_RECOJO:
                form_recojo.setBackground(getResources().getDrawable(R.drawable.background_border_blue_fill_empty));
                form_dejo.setBackground(getResources().getDrawable(R.drawable.background_border_gray_fill_empty_plain));
                if (mkPlaceRecojo != null) {
                    mapLoaded.moveCamera(CameraUpdateFactory.newLatLngZoom(mkPlaceRecojo.getPosition(), 15));
                    mkPlaceRecojo.showInfoWindow();
                }
                if (mkPlaceDejo != null) {
                    mkPlaceDejo.hideInfoWindow();
                }
                break;
            case LOCATION_MAP_DEJO:
                form_dejo.setBackground(getResources().getDrawable(R.drawable.background_border_blue_fill_empty));
                form_recojo.setBackground(getResources().getDrawable(R.drawable.background_border_gray_fill_empty_plain));
                if (mkPlaceDejo != null) {
                    mapLoaded.moveCamera(CameraUpdateFactory.newLatLngZoom(mkPlaceDejo.getPosition(), 15));
                    mkPlaceDejo.showInfoWindow();
                }
                if (mkPlaceRecojo != null) {
                    mkPlaceRecojo.hideInfoWindow();
                }
                // Choosing dejo turns all gestures back on after a possible DISABLE state.
                // Choosing recojo does not touch gestures.
                if (mapLoaded != null) {
                    mapLoaded.getUiSettings().setAllGesturesEnabled(true);
                }
                break;
            case LOCATION_MAP_DISABLE:
                mapLoaded.getUiSettings().setAllGesturesEnabled(false);
                mapLoaded.getUiSettings().setZoomGesturesEnabled(true);
                mapLoaded.getUiSettings().setScrollGesturesEnabled(true);
                break;
        }
    }

    /**
     * hasFocus is not read, so a field losing focus also makes its own slot active, just as
     * gaining focus does.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.form_recojo) {
            // Existe un problema con el FocusChange. Cuando se clickea en el autocomplete y se escribe se ejecuta otra vez el motodo
            cambiarEstadoMapa(LOCATION_MAP_RECOJO);
        } else if (v.getId() == R.id.form_dejo) {
            cambiarEstadoMapa(LOCATION_MAP_DEJO);
        }
    }

    /**
     * Continue acts only when the button is in the activated state. The custom my-location panel
     * forwards its click to the map's own my-location button captured in mostrarUbicacion.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_continuar && button_continuar.isActivated()) {
            verificarCiudades();
        }
        if (v.getId() == R.id.panelMyLocation) {
            if (locationButton != null) {
                locationButton.callOnClick();
            }
        }
    }

    /**
     * Sends the selected addresses and labels to the callback with the final flag true. Either
     * Address may be null if its slot is empty.
     */
    public void verificarCiudades() {
        if (callback != null) {
            callback.onMapResponse(selectedRecojo, selectedDejo, namePlaceRecojo, namePlaceDejo, true);
        }
    }

    /**
     * Stores the map, then hooks up click, marker and my-location listeners. It moves the camera
     * to fixed coordinates at zoom 15, loads the pin animation, and applies first-time settings.
     * It then enables the location layer and redraws any stored markers.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mapLoaded = googleMap;
        if (mapLoadingProgressBar != null) {
            mapLoadingProgressBar.setVisibility(View.GONE);
        }
        mapLoaded.setOnMapClickListener(this);
        mapLoaded.setOnMarkerClickListener(this);
        mapLoaded.setOnMyLocationButtonClickListener(this);
        // Default start point, used before any device or saved location is known.
        LatLng colombia = new LatLng(4.624335, -74.063644);
        mapLoaded.animateCamera(CameraUpdateFactory.newLatLngZoom(colombia, 15));
        AnimateBandera();
        marker_fixed.setVisibility(View.GONE);


        // The raw style is loaded once per instance. A resource that is missing is logged as an
        // error, and a style that fails to apply is logged as a warning.
        if(primerMapa) {
            mapLoaded.setOnCameraMoveListener(this);
            mapLoaded.getUiSettings().setCompassEnabled(true);
            try {
                boolean success = mapLoaded.setMapStyle(MapStyleOptions.loadRawResourceStyle(myContext, R.raw.map_style_json));
                if (!success) {
                    AppLogger.logWarning("No se pudo cambiar el estilo del mapa");
                }
            } catch (Resources.NotFoundException e) {
                AppLogger.logErrorThrowable(e, "Error al cambiar el estilo del mapa");
            }
        primerMapa = false;
        }
        // enableMyLocation may move the camera to the device location when no marker exists yet.
        // mostrarInfoMap then frames any existing markers.
        enableMyLocation();
        mostrarInfoMap();
    }

    @Override
    public void onCameraMove() {
    }

    /**
     * Loads the shake animation used by changeStateLocationMap and sets the fixed pin's image. It
     * must run before the pin is first shown.
     */
    public void AnimateBandera() {
        // The core R's animation numbers are not aapt's (see README); the generated R has the real one.
        shake = AnimationUtils.loadAnimation(getContext(), com.ixnerio.customers.R.anim.animacion_bandera_ubicacion);
        marker_fixed.setImageResource(R.mipmap.ic_manual_location_orange);
    }

    /**
     * Hides the map fragment's default my-location view and keeps it so the custom panel can click
     * it. It then positions the map. With no markers, a known location is centred and geocoded
     * into recojo, or the camera falls back to the saved last location at zoom 15 or the default
     * point at zoom 6. With markers, it frames them.
     */
    public void mostrarUbicacion(Location location) {

        if(supportMapFragment != null && supportMapFragment.getView() != null) {
            try {
                // Fixed view ids are looked up in the map fragment's view hierarchy. Any failure,
                // including a missing view, is caught and only logged, so the default button may
                // stay visible.
                View linearLayoutLocationButton = (View) supportMapFragment.getView().findViewById(Integer.parseInt("1")).getParent();
                locationButton = linearLayoutLocationButton.findViewById(Integer.parseInt("2"));
                if(locationButton != null){
                    locationButton.setVisibility(View.GONE);
                }
            }catch (Exception e) {
                AppLogger.logWarningThrowable(e,"No se pudo ocultar el botón de 'Mi Ubicación' por defecto.");
            }
        }

        manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The device location only fills the first slot when the user has not placed anything yet.
        if (mkPlaceRecojo == null && mkPlaceDejo == null) {
            if (location != null) {
                double latitud = location.getLatitude();
                double longitud = location.getLongitude();
                final LatLng loc1 = new LatLng(latitud, longitud);
                mapLoaded.moveCamera(CameraUpdateFactory.newLatLngZoom(loc1, 15));

                // Forces recojo as the target before addMarker, so the device location always
                // fills the recojo slot.
                getAddressByCoordinates(loc1.latitude, loc1.longitude, new GeocoderCallback() {
                    @Override
                    public void onAddressFound(Address address) {
                        LOCATION_MAP_STATUS = LOCATION_MAP_RECOJO;
                        addMarker(loc1, address, "",false);
                    }

                    @Override
                    public void onError() {
                        AppLogger.logWarning("No se pudo obtener la dirección para la ubicación inicial");
                    }
                });

            } else {
                // GeneralCore stores this point on each addMarker call, so it is the last point
                // the user chose.
                LatLng lastLoc = GeneralCore.getLastLocation(myContext);
                // Revisamos si tenemos guardada la ubicación del último usuario para centrar lo en ella
                if (lastLoc != null) {
                    mapLoaded.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLoc, 15));
                } else {
                    // Return location Colombia
                    LatLng latLngColombia = new LatLng(4.624335, -74.063644);
                    mapLoaded.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngColombia, 6));
                }
            }
        } else {
            // Both markers are framed with centerMap, and a single marker gets zoom 15 on its
            // position.
            CameraUpdate update = null;
            if (mkPlaceRecojo != null && mkPlaceDejo != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(mkPlaceRecojo.getPosition());
                builder.include(mkPlaceDejo.getPosition());
                LatLngBounds itemBoundPoints = builder.build();
                update = centerMap(itemBoundPoints);
            } else if (mkPlaceRecojo != null) {
                update = CameraUpdateFactory.newLatLngZoom(mkPlaceRecojo.getPosition(), 15);
            } else if (mkPlaceDejo != null) {
                update = CameraUpdateFactory.newLatLngZoom(mkPlaceDejo.getPosition(), 15);
            }
            if (update != null) {
                mapLoaded.moveCamera(update);
            }
        }
    }

    /**
     * Does nothing until both the map is loaded and fine location is granted, which is why it is
     * called from onMapReady and again after permission grants. It then turns on the blue-dot
     * layer and the built-in button, and asks for the last known location.
     */
    @SuppressLint("MissingPermission")
    private void enableMyLocation() {
        if (mapLoaded == null || ContextCompat.checkSelfPermission(myContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mapLoaded.setMyLocationEnabled(true);
        mapLoaded.getUiSettings().setMyLocationButtonEnabled(true);
        // The listener is tied to the activity's lifecycle. A null result, which happens when no
        // location is cached, is ignored, and the marker check is repeated because the user may
        // have placed one in the meantime.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(myContext, location -> {
                    if (location != null) {
                        this.location = location;
                        if (mkPlaceRecojo == null && mkPlaceDejo == null) {
                            mostrarUbicacion(location);
                        }
                    }
                });
    }

    /**
     * Reverse-geocodes a point on the background thread and reports through the callback on the
     * main thread. The first result goes to onAddressFound, while an empty result or an
     * IOException goes to onError.
     */
    private void getAddressByCoordinates(double latitude, double longitude, final GeocoderCallback callback) {
        // Submissions queue in order on the single worker, so rapid taps are answered one after
        // another rather than in parallel.
        geocoderExecutor.execute(() -> {
            try {
                // The blocking Geocoder call may hit the network, which is why it must stay off
                // the main thread. At most one address is requested.
                List<Address> addresses = mGeocoder.getFromLocation(latitude, longitude, 1);

                if (addresses != null && !addresses.isEmpty()) {
                    final Address address = addresses.get(0);
                    // Regresamos al hilo principal para notificar el éxito.
                    // A result that arrives after the screen has left is dropped.
                    mainThreadHandler.post(() -> {
                        if (isAdded()) callback.onAddressFound(address);
                    });
                } else {
                    // Si no se encontró dirección, también notificamos desde el hilo principal.
                    mainThreadHandler.post(callback::onError);
                }
            } catch (IOException e) {
                AppLogger.logErrorThrowable(e,"Error de Geocoder");
                // Si hubo un error de red, notificamos también.
                mainThreadHandler.post(callback::onError);
            }
        });
    }

    /**
     * Tapping a marker highlights its field and shows only its info window. The field borders are
     * partly updated when the other marker exists. LOCATION_MAP_STATUS is not changed, so the next
     * point still goes to the previous target slot.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.equals(mkPlaceRecojo)) {
            form_dejo.setBackground(getResources().getDrawable(R.drawable.background_border_gray_fill_empty_plain));
            mkPlaceRecojo.showInfoWindow();
            if (mkPlaceDejo != null) {
                form_recojo.setBackground(getResources().getDrawable(R.drawable.background_border_blue_fill_empty));
                mkPlaceDejo.hideInfoWindow();
            }
        }
        if (marker.equals(mkPlaceDejo)) {
            form_dejo.setBackground(getResources().getDrawable(R.drawable.background_border_blue_fill_empty));
            mkPlaceDejo.showInfoWindow();
            if (mkPlaceRecojo != null) {
                form_recojo.setBackground(getResources().getDrawable(R.drawable.background_border_gray_fill_empty_plain));
                mkPlaceRecojo.hideInfoWindow();
            }
        }
        // Returning true consumes the click, so the map does not apply its default camera move and
        // info-window toggle.
        return true;
    }

    /**
     * A tap fills the active slot with the tapped point once the geocoder replies. The fixed pin
     * is hidden only on success, and offline taps show the no-internet dialog without any lookup.
     */
    @Override
    public void onMapClick(final LatLng latLng) {
        if (GeneralCore.isNetworkAvailable(getContext())) {
            getAddressByCoordinates(latLng.latitude, latLng.longitude, new GeocoderCallback() {
                @Override
                public void onAddressFound(Address address) {
                    changeStateLocationMap(false);
                    addMarker(latLng, address, "", false);
                    GeneralCore.hideSoftKeyboard(getActivity());
                }

                @Override
                public void onError() {
                    Toast.makeText(myContext, "No se pudo encontrar una dirección en este punto", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            GeneralCore.showDialog(getContext(),getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback, false, null);
        }

    }

    /**
     * Forwards a slot reset to the callback when one is set. adressField is 1 for recojo and 2 for
     * dejo.
     */
    public void cleanField(Address direction, String infoAddress, int adressField) {
        if (callback != null) {
            callback.cleanField(direction, infoAddress, adressField);
        }
    }

    /**
     * Redraws the existing markers and frames them after the map becomes ready. The continue
     * button is enabled when the required markers exist: both in two-address mode, recojo alone
     * otherwise. The button is never disabled here.
     */
    public void mostrarInfoMap() {
        CameraUpdate update = null;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (mkPlaceRecojo != null) {
            builder.include(mkPlaceRecojo.getPosition());
            addMarkerRecojo(mkPlaceRecojo.getPosition(), mkPlaceRecojo.getTitle(), false);
        }
        if (mkPlaceDejo != null) {
            builder.include(mkPlaceDejo.getPosition());
            addMarkerDejo(mkPlaceDejo.getPosition(), mkPlaceDejo.getTitle(), false);
        }
        // With no markers, the camera and button are left as they are.
        if (mkPlaceRecojo != null || mkPlaceDejo != null) {
            LatLngBounds itemBoundPoints = builder.build();
            update = centerMap(itemBoundPoints);
            mapLoaded.moveCamera(update);
            if (has2Address) {
                if (mkPlaceDejo != null && mkPlaceRecojo != null) {
                    GeneralCore.cambiarEstadoButton(getContext(),button_continuar, true);
                }
            } else {
                if (mkPlaceRecojo != null) {
                    GeneralCore.cambiarEstadoButton(getContext(),button_continuar, true);
                }
            }
        }
    }


    /**
     * Only the return from the location settings screen is handled. It rechecks GPS and, when it
     * is on, runs the permission flow again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVE_UBICATION_REQUEST:
                // Cuando regresamos de solicitar que se active el GPS
                verificarGPS(true);
                break;
        }
    }

    /**
     * Asks for fine and coarse location when either is missing, with the result arriving in
     * onRequestPermissionsResult. When both are already granted, it enables the location layer
     * directly.
     */
    public void verificarPermisos() {

        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The request list keeps only permissions not yet granted, for example just coarse
        // location if fine location is already held.
        permissionsToRequest = permissionsToRequest(permissions);

        if (permissionsToRequest.size() > 0) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), MY_PERMISSIONS_REQUEST_LOCALITATION);
        } else {
            enableMyLocation();
        }
    }
    /**
     * Filters the given permissions down to those the host activity does not hold, keeping their
     * order.
     */
    private ArrayList<String> permissionsToRequest(ArrayList<String> permissions) {
        ArrayList<String> result = new ArrayList();
        Iterator<String> iterator = permissions.iterator();

        while (iterator.hasNext()) {
            String perm = iterator.next();
            if (!this.hasPermission(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    /**
     * Checks against the activity context, and this is the check the result handler relies on
     * instead of grantResults.
     */
    private boolean hasPermission(String permission) {
        return myContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Rechecks each requested permission, not the grant array. If any is still missing and Android
     * says a rationale should be shown, a dialog offers to ask again for the rejected ones. If all
     * are granted, the location layer is enabled. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionsToCheck, int[] grantResults) {
       switch (requestCode) {

           case MY_PERMISSIONS_REQUEST_LOCALITATION:

               // Cleared first so that rejections from an earlier round do not carry over.
               permissionsRejected.clear();

                   // Check for rejected permissions
                   for (String perm : permissionsToRequest) {
                       if (!hasPermission(perm)) {
                           permissionsRejected.add(perm);
                       }
                   }
                   // Get rejected permissions
                   if (permissionsRejected.size() > 0) {
                       // Alert Dialog for rejected permissions
                       if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                           // OK repeats the request with only the rejected permissions under the
                           // same request code, so the answer comes back to this handler. Cancel
                           // just closes the dialog.
                           new AlertDialog.Builder(myContext).setMessage("These permissions are mandatory to get your location. You need to allow them.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                               @TargetApi(23)
                               public void onClick(DialogInterface dialog, int which) {
                                   requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), MY_PERMISSIONS_REQUEST_LOCALITATION);
                               }
                           }).setNegativeButton("Cancel", (DialogInterface.OnClickListener) null).create().show();
                       }
                       //Permission Granted
                   } else {
                       // All requested permissions are now held, so the map's location layer can
                       // be turned on.
                       enableMyLocation();
                   }
                   break;

   }
    }
    /**
     * Shows the active or inactive location icon according to the GPS provider. With GPS on and
     * requestPermissions true, it continues into the permission flow. With GPS off, it shows the
     * activation dialog, whose buttons are handled by dialogCallback under GPS_ACTIVATE_ID.
     */
    public void verificarGPS(boolean requestPermissions) {
        if(GeneralCore.isGPSProviderActive(myContext)){
            imgMyLocation.setVisibility(View.VISIBLE);
            imgMyLocationInactive.setVisibility(View.GONE);
            if(requestPermissions) verificarPermisos();
        }else {
            imgMyLocation.setVisibility(View.GONE);
            imgMyLocationInactive.setVisibility(View.VISIBLE);
            GeneralCore.showDialog(myContext,getActivity(), myContext.getResources().getString(R.string.gps_activation), "GPS_ACTIVATE_ID",getResources().getString(R.string.aceptar_dialog_button), getResources().getString(R.string.cancel_dialog_button), dialogCallback, false, null);
        }
    }

    /**
     * Refreshes the GPS icons and prompts when GPS is off, without asking for permissions again.
     * Returning false lets the map still run its default move to the user's location.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        verificarGPS(false);
        return false;
    }

}
