// Stand-in for the Places SDK entry point (com.google.android.libraries.places:places, not served here).
// Its client answers from the device's own Geocoder: predictions are the addresses Geocoder finds for
// the query, and a prediction's place id carries its coordinates ("geo:lat,lng"), which fetchPlace reads.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    private static Context appContext;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        // The apiKey is ignored here, while the real SDK uses it to authorize requests.
        appContext = context.getApplicationContext();
    }

    /** Throws IllegalStateException before initialize, as the real SDK does. */
    public static synchronized PlacesClient createClient(Context context) {
        if (appContext == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new GeocoderPlacesClient(appContext);
    }

    /** Task listeners added without an executor run on the main thread. */
    private static final class GeocoderPlacesClient implements PlacesClient {
        private final Context context;

        GeocoderPlacesClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(final FindAutocompletePredictionsRequest request) {
            final TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
            // The request's type filter and session token are ignored here, unlike the real SDK,
            // which applies the type filter. An address with no country code passes the country
            // check.
            new Geocoder(context).getFromLocationName(request.getQuery(), 5, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    for (Address address : found) {
                        if (request.getCountry() != null && address.getCountryCode() != null
                                && !request.getCountry().equalsIgnoreCase(address.getCountryCode())) {
                            continue;
                        }
                        if (!address.hasLatitude() || !address.hasLongitude()) {
                            continue;
                        }
                        String placeId = "geo:" + address.getLatitude() + "," + address.getLongitude();
                        predictions.add(new AutocompletePrediction(placeId, fullText(address), request.getQuery()));
                    }
                    source.trySetResult(new FindAutocompletePredictionsResponse(predictions));
                }

                @Override
                public void onError(String message) {
                    source.trySetException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, message)));
                }
            });
            return source.getTask();
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(final FetchPlaceRequest request) {
            TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
            String id = request.getPlaceId();
            try {
                String[] parts = id.substring("geo:".length()).split(",");
                LatLng latLng = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                boolean withLatLng = request.getPlaceFields().contains(Place.Field.LAT_LNG);
                // Only LAT_LNG is ever filled; ID, NAME or ADDRESS stay absent even when asked
                // for, unlike the real SDK.
                source.setResult(new FetchPlaceResponse(new Place(withLatLng ? latLng : null)));
            } catch (RuntimeException e) {
                source.setException(new ApiException(new Status(CommonStatusCodes.ERROR, "Unknown place id: " + id)));
            }
            return source.getTask();
        }

        /** The address lines joined with ", ", or the feature name when there are none. */
        private static String fullText(Address address) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (text.length() > 0) text.append(", ");
                text.append(address.getAddressLine(i));
            }
            return text.length() > 0 ? text.toString() : String.valueOf(address.getFeatureName());
        }
    }
}
