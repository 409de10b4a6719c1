/*
 * Shows medical-directory places from the hosting DirectoryNewActivity as markers on a Google map,
 * either one selected place or every result. onCreateView copies phones and categories from the
 * activity and starts a draw. Each draw posts to the UI thread, waits for getMapAsync, and then
 * setupMap chooses the single-place or all-places path. A search hands the typed text to the
 * activity, and the outcome comes back as String events on the app's Otto bus while the fragment
 * is resumed. On a result event the stored results are reloaded and redrawn. Every marker carries
 * an InfoWindowData tag built from its place plus the phones and "Plan" categories that share its
 * place id.
 */
package com.ixnerio.customers.Views.Fragments.Directory;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import app.customer.requests.ServerRepository;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Phones;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Places;
import com.ixnerio.customers.Repository.Room.Entity.Reusables.InfoWindowData;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Public.DirectoryNewActivity;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.CustomInfoWindowAdapter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import app.location.LocationLiveData;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import logging.AppLogger;

import listeners.FragmentInteractionListener;

/**
 * The host must implement FragmentInteractionListener, or onAttach throws. Nearly every method
 * also casts the host to DirectoryNewActivity, so hosting this fragment in any other activity
 * fails with a ClassCastException.
 */
public class MapNewViewFragment extends Fragment implements View.OnClickListener {
    private EditText searchField;
    private TextView searchButton;
    private ConstraintLayout closeLayout;
    private MapView mapView;
    private FloatingActionButton backButton;
    private TextView manualLink;
    private LinearLayout progressLayout;
    private FragmentInteractionListener listener;
    private Axa_ViewModel viewModel;
    private SharedPreferences sharedPreferences;
    private Places placeSelected;
    private List placesList = new ArrayList<>();
    /**
     * Phones for the current results, copied from the activity; buildInfoWindowData keeps those
     * whose placeId matches the place being drawn.
     */
    private List phonesList = new ArrayList<>();
    /**
     * Categories copied from the activity; only entries of type "Plan" whose parentCategoryId
     * equals a place's id reach that place's info window.
     */
    private List categoryList = new ArrayList<>();
    private GoogleMap mGoogleMap;
    /**
     * Markers added by drawMarkers; each call removes all of them from the map before adding new
     * ones.
     */
    private List markers = new ArrayList<>();
    /**
     * Markers from the current drawMarkers call only; the camera bounds are computed from these.
     */
    private List visibleMarkers = new ArrayList<>();
    private LatLngBounds.Builder builder;
    /**
     * Latest camera update fitting all visible markers; the map-loaded callback reads this field
     * when it fires, so it sees the last value written.
     */
    CameraUpdate cu;
    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds; used by onClick to drop
     * taps closer than one second apart.
     */
    private long lastClickTime = 0;
    private int resultLimit = 999;

    private List filteredPlaces = new ArrayList<>();
    private List filteredPhones = new ArrayList<>();
    private List filteredCategories = new ArrayList<>();

    private LogedUserData userData;

    private FirebaseAnalytics analytics;

    /**
     * False means show only the first selected place; setupMap sets it to true after that first
     * draw, so every later draw shows all markers.
     */
    private boolean allData;


    Unbinder unbinder;

    public MapNewViewFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the place and mode into arguments, which survive fragment recreation. In single-place
     * mode, onCreateView replaces placeSelected with the activity's first selected place.
     */
    public static MapNewViewFragment newInstance(Places placeSelected, boolean allData) {
        MapNewViewFragment fragment = new MapNewViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("placeSelected", placeSelected);
        args.putBoolean("allData", allData);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through the empty constructor; allData
        // then stays false.
        if (getArguments() != null) {
            placeSelected = getArguments().getParcelable("placeSelected");
            allData = getArguments().getBoolean("allData");

        }

        analytics = FirebaseAnalytics.getInstance(getContext());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read before the analytics calls below, which pass it with the visited-view event.
        userData = TimeoutManager.getUserName(getContext());
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragment_map_new_view, container, false);
        searchField = view.findViewById(ItemIds.search_field);
        searchButton = view.findViewById(ItemIds.search_button);
        closeLayout = view.findViewById(ItemIds.close_layout);
        mapView = view.findViewById(ItemIds.map_view);
        backButton = view.findViewById(ItemIds.back_button);
        progressLayout = view.findViewById(ItemIds.progress_layout);
        manualLink = view.findViewById(ItemIds.manual_link);
        unbinder = ButterKnife.bind(this, view);

        backButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        manualLink.setOnClickListener(this);

        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        // MapView needs its lifecycle forwarded by hand. onCreate must run before getMapAsync,
        // which the draw below triggers; onResume is also forwarded in this fragment's onResume.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        sharedPreferences = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        Bundle mapBundle = new Bundle();
        mapBundle.putString(AnalyticsTracker.KEY_SCREEN, AnalyticsTracker.SCREEN_DIRECTORY);
        mapBundle.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);

        analytics.logEvent("tag_directorio", mapBundle);

        AnalyticsTracker.tagEvent(((DirectoryNewActivity) requireActivity()).getAnalytics(),
                "evt_General_visited_view", getContext(), AnalyticsTracker.SCREEN_DIRECTORY, null, userData);


        // A failure here is only printed; the fragment still goes on to draw.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Clearing before addAll keeps the lists from doubling when the view is recreated with the
        // fragment still alive.
        phonesList.clear();
        phonesList.addAll(((DirectoryNewActivity) requireActivity()).getPlacesResults());
        // The places' categories (stored by the results screen) give each info window its plans.
        categoryList.clear();
        categoryList.addAll(((DirectoryNewActivity) requireActivity()).getMapPlaces());

        // All-results mode draws the activity's directory results. Otherwise the first selected
        // place (or null when none) becomes placeSelected, and setupMap draws just places.get(0).
        if (allData) {
            drawMapOnUiThread(((DirectoryNewActivity) requireActivity()).getDirectoryResults(), null);
        } else {
            placeSelected = ((DirectoryNewActivity) requireActivity()).getSelectedPlaces().size() > 0 ?
                    (Places) ((DirectoryNewActivity) requireActivity()).getSelectedPlaces().get(0) : null;
            drawMapOnUiThread(((DirectoryNewActivity) requireActivity()).getSelectedPlaces(), null);
        }

        // Restores the text of the last search, which the search button stored in the activity.
        searchField.setText(((DirectoryNewActivity) requireActivity()).getSearchText());

        // The whole text is the span, so indexOf returns 0 and the span covers positions 0 to
        // plan.length(). The span only styles the text as underlined, bold and in the link colour;
        // taps are handled by manualLink's click listener, which opens the plan details.
        String plan = "Manual para utilizar tu plan";
        SpannableString spannableString = new SpannableString(plan);
        int spanStart = spannableString.toString().indexOf(plan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(ColorIds.link_color));
            }
        };

        SpannableString ss = new SpannableString(spannableString);
        ss.setSpan(clickableSpan, spanStart, spanStart + plan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        manualLink.setText(ss);


        return view;
    }


    /**
     * Throws a RuntimeException when the host does not implement the listener, so a wrong host
     * fails at attach time, not later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Unregistering here and registering in onResume means bus events are received only while the
     * fragment is resumed; events posted while paused are not delivered to it.
     */
    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Receives String events from the Otto bus; any other value is ignored. A result triggers a
     * reload and redraw, and there the progress layout is hidden by the draw. On empty or failed
     * results the progress is hidden at once and the activity shows its no-result dialog.
     */
    @Subscribe
    public void validateUpdatePlaces(String event) {
        switch (event) {
            case "POST_PLACES_RESULT":
                loadPlaces();
                break;
            case "POST_PLACES_EMPTY":
            case "POST_PLACES_FAIL":
                progressLayout.setVisibility(View.GONE);
                ((DirectoryNewActivity) requireActivity()).showNoResultDialog();
                break;
        }
    }

    /**
     * Debounce: with a first tap at 5000 ms and a second at 5600 ms, the difference of 600 is
     * below 1000, so the second tap is dropped and lastClickTime stays 5000.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        int i = view.getId();
        // Back pops one level. The close area calls onBackPressed twice, and the search button
        // stores the text, shows the progress layout and asks the activity to search. The outcome
        // returns through validateUpdatePlaces.
        if (i == ItemIds.back_button) {
            ((DirectoryNewActivity) requireActivity()).onBackPressed();

        } else if (i == ItemIds.close_layout) {
            ((DirectoryNewActivity) requireActivity()).onBackPressed();
            ((DirectoryNewActivity) requireActivity()).onBackPressed();

        } else if (i == ItemIds.search_button) {
            ((DirectoryNewActivity) requireActivity()).setSearchText(searchField.getText().toString());
            progressLayout.setVisibility(View.VISIBLE);
            ((DirectoryNewActivity) requireActivity()).requestSearch();

        } else if (i == ItemIds.manual_link) {
            ((DirectoryNewActivity) requireActivity()).openPlanDetails();
        }
    }


    /**
     * Removes the old markers, then for each place builds its info data, parses its string
     * coordinates and adds a tagged marker. A place whose coordinates fail to parse throws inside
     * the try, is logged and skipped, and the others still draw. With an empty list, the old
     * markers are removed and the progress is hidden.
     */
    private void drawMarkers(List places, InfoWindowData data) {
        visibleMarkers = new ArrayList<>();
        if (markers.size() > 0) {
            for (int i = 0; i < markers.size(); i++) {
                ((Marker) markers.get(i)).remove();
            }
        }

        if (places.size() > 0) {

            // Add new markers to the Google Map.
            for (int i = 0; i < places.size(); i++) {
                // A new adapter is set on every pass; the last one set is the one the map uses.
                CustomInfoWindowAdapter customInfoWindow = new CustomInfoWindowAdapter(getActivity(), viewModel, this);
                mGoogleMap.setInfoWindowAdapter(customInfoWindow);
                try {
                    // The data parameter is overwritten per place, so the value passed in by
                    // callers is not used on this path.
                    data = buildInfoWindowData((Places) places.get(i));
                    final LatLng latLng = new LatLng(Double.parseDouble(((Places) places.get(i)).latitude), Double.parseDouble(((Places) places.get(i)).longitude));

                    final Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(DrawableIds.marker_icon))
                            .title(((Places) places.get(i)).name));

                    marker.setTag(data);

                    markers.add(marker);
                    visibleMarkers.add(marker);

                    // The bounds are rebuilt from every visible marker on each pass. After the
                    // third successful place, the builder holds three positions, and cu fits all
                    // three with 50 px padding.
                    builder = new LatLngBounds.Builder();

                    for (Marker m : (List<Marker>) visibleMarkers) {
                        builder.include(m.getPosition());
                    }
                    cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);

                    // Setting this again on each pass leaves one callback; because it reads the
                    // field cu, the camera animates to the bounds of every marker drawn.
                    mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            mGoogleMap.animateCamera(cu);
                        }
                    });

                    mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            marker.showInfoWindow();
                            // The camera target is moved 0.004 degrees of latitude north of the
                            // marker at zoom 15, which places the marker below the screen centre.
                            final Double lat = Double.valueOf(marker.getPosition().latitude) + 0.004;
                            LatLng latLong = new LatLng(lat, marker.getPosition().longitude);
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(latLong)
                                    .zoom(15)
                                    .build();
                            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                            // The back button is lifted 130 px while an info window is open and
                            // reset when it closes. Returning false lets the map's default
                            // marker-click handling run as well.
                            backButton.setTranslationY(-130.0f);
                            return false;
                        }
                    });
                    mGoogleMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
                        @Override
                        public void onInfoWindowClose(Marker marker) {
                            backButton.setTranslationY(0);
                        }
                    });


                } catch (Exception e) {
                    AppLogger.e("Error drawMap: " + e.getMessage());
                }
            }
        }
        progressLayout.setVisibility(View.GONE);
    }


    /**
     * Parses the site coordinates and returns the distance from the repository's stored location.
     * It returns 0 when that location is null or its latitude is exactly 0.0. Unparseable or null
     * strings throw, and the caller sees the exception.
     */
    private Float calculateDistance(String lat, String lng) {
        Float distance = 0f;
        double latSite = Double.parseDouble(lat);
        double lngSite = Double.parseDouble(lng);
        LatLng latLng = new LatLng(latSite, lngSite);
        // A latitude of exactly 0.0 is treated as "no location yet", so the distance stays 0f.
        if (App.getInstance().getRepository().location != null && App.getInstance().getRepository().location.latitude != 0.0) {
            distance = LocationLiveData.distanceBetween(App.getInstance().getRepository().location, latLng);
        }
        return distance;
    }

    /**
     * Called for a result event. Non-empty stored results replace the activity's directory
     * results. An empty or null list only logs, and the activity's previous results are redrawn.
     */
    private void loadPlaces() {
        List places = viewModel.getStoredServiceTypes();
        if (places != null && places.size() > 0) {
            ((DirectoryNewActivity) requireActivity()).setDirectoryResults(places);
        } else {
            AppLogger.e("NO SE FILTRARON CENTROS MEDICOS");
        }
        drawMapOnUiThread(((DirectoryNewActivity) requireActivity()).getDirectoryResults(), null);
    }

    /**
     * Draws one marker for placeSelected. Null coordinates become "0", and a null name becomes an
     * empty title. Once the map loads, the camera animates to a point 0.004 degrees north of the
     * place, and the info window opens one second later.
     */
    private void drawSingleMarker(InfoWindowData data) {
        CustomInfoWindowAdapter customInfoWindow = new CustomInfoWindowAdapter(getActivity(), viewModel, this);
        mGoogleMap.setInfoWindowAdapter(customInfoWindow);

        if (placeSelected != null) {
            try {
                // A non-null but unparseable coordinate still throws; it is caught below, and no
                // marker is drawn.
                final LatLng latLng = new LatLng(Double.parseDouble(placeSelected.latitude == null ? "0" : placeSelected.latitude),
                        Double.parseDouble(placeSelected.longitude == null ? "0" : placeSelected.longitude));

                final Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(DrawableIds.marker_icon))
                        .title(placeSelected.name == null ? "" : placeSelected.name));

                marker.setTag(data);
                new LatLngBounds.Builder().include(latLng);
                mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        final Double lat = Double.valueOf(Double.parseDouble(placeSelected.latitude != null ? placeSelected.latitude : "0") + 0.004);
                        double lng = Double.parseDouble(placeSelected.longitude != null ? placeSelected.longitude : "0");
                        LatLng latLong = new LatLng(lat, lng);
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(latLong)
                                .zoom(15)
                                .build();

                        mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        // The one-second delay runs on the thread that called onMapLoaded, after
                        // the camera animation has started.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                marker.showInfoWindow();
                            }
                        }, 1000L);
                    }
                });

                // Unlike the all-markers path, a click here only lifts the back button and leaves
                // the camera alone.
                mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        backButton.setTranslationY(-130.0f);
                        return false;
                    }
                });

                mGoogleMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
                    @Override
                    public void onInfoWindowClose(Marker marker) {
                        backButton.setTranslationY(0);
                    }
                });

            } catch (Exception e) {
                AppLogger.e("Error drawMarker: " + e.getMessage());
            }

        }

        // Runs even when placeSelected is null, so the progress layout is hidden either way.
        progressLayout.setVisibility(View.GONE);


    }

    private void showSinglePlace(Places placeSelected) {
        InfoWindowData data = buildInfoWindowData(placeSelected);
        drawSingleMarker(data);
    }

    /**
     * Copies the place's fields, adds a formatted distance, and collects phones with a matching
     * placeId. When categoryList is non-null, it also collects "Plan" categories whose
     * parentCategoryId equals the place id. Exceptions from calculateDistance propagate to the
     * caller.
     */
    private InfoWindowData buildInfoWindowData(Places placeSelected) {
        InfoWindowData info = new InfoWindowData();
        info.setNombre(placeSelected.name);
        info.setDistancia(ServerRepository.formatDistance(calculateDistance(placeSelected.latitude, placeSelected.longitude)));
        info.setDireccion(placeSelected.address);
        info.setComentarios(placeSelected.comments);
        info.setInfoId(placeSelected.placeId);
        List<Phones> phones = new ArrayList<>();
        for (int i = 0; i < phonesList.size(); i++) {
            if (placeSelected.placeId == ((Phones) phonesList.get(i)).placeId) {
                phones.add((Phones) phonesList.get(i));
            }
        }
        info.setTelefonos(phones);
        if (categoryList != null) {
            List<PlaceCategories> planes = new ArrayList<>();
            for (int i = 0; i < categoryList.size(); i++) {
                // Calling equals on categoryType means a category with a null type throws here.
                if (((PlaceCategories) categoryList.get(i)).categoryType.equals("Plan") &&
                        ((PlaceCategories) categoryList.get(i)).parentCategoryId == placeSelected.placeId) {

                    planes.add((PlaceCategories) categoryList.get(i));
                }
            }
            info.setPlanes(planes);
        }

        return info;
    }

    /**
     * Public entry point for drawing, used by onCreateView and by loadPlaces after a bus event.
     * Posting to the UI thread keeps the MapView calls on the main thread whatever thread the
     * caller is on.
     */
    public void drawMapOnUiThread(List places, InfoWindowData data) {
        requireActivity().runOnUiThread(() -> setupMapOnReady(places, data));
    }

    private void setupMapOnReady(List places, InfoWindowData data) {

        // The callback may run later, once the map is ready, so setupMap sees the allData value in
        // effect at that moment.
        mapView.getMapAsync(map -> setupMap(places, data, map));
    }

    /**
     * Keeps the map for later draws and enables the compass. The my-location layer and button are
     * enabled when either fine or coarse location permission is granted and disabled otherwise. It
     * then picks the draw path.
     */
    private void setupMap(List places, InfoWindowData data, final GoogleMap googleMap) {
        mGoogleMap = googleMap;
        UiSettings uiSettings = mGoogleMap.getUiSettings();
        uiSettings.setCompassEnabled(true);

        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
            uiSettings.setMyLocationButtonEnabled(true);
        } else {
            mGoogleMap.setMyLocationEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
        }

        // In single-place mode only the first item is shown, and the mode switches to all results.
        // For example, a later search result then draws every marker through drawMarkers.
        if (!allData) {
            if (places.size() > 0) {
                showSinglePlace((Places) places.get(0));
            }
            allData = true;
        } else {
            drawMarkers(places, data);
        }
    }

}
