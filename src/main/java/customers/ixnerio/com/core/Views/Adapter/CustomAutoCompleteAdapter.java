/*
 * Supplies address suggestions to an auto-complete text field from the Places autocomplete
 * service. Android's Filter calls performFiltering on a worker thread, which sends a request for
 * the typed text and blocks on a lock until the success or failure listener signals.
 * publishResults then runs on the UI thread, turning the predictions into display strings in
 * dataStrings, which getCount, getItem and getView read. dataList keeps the predictions in the
 * same order so getPlaceItem can map a chosen row back to its prediction.
 */
package customers.ixnerio.com.core.Views.Adapter;

import android.content.Context;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

public class CustomAutoCompleteAdapter extends ArrayAdapter<String> {
    public static final String TAG = "CustomAutoCompAdapter";
    private Context mContext;
    private List<String> dataStrings;
    private List<AutocompletePrediction> dataList;
    private CustomAutoCompleteFilter listFilter = new CustomAutoCompleteFilter();
    private AutocompleteSessionToken token;
    private PlacesClient placesClient;


    /**
     * Counts come from dataStrings, which includes the extra fixed entry added in publishResults,
     * not from the superclass's own list.
     */
    public int getCount() {
        return dataStrings.size();
    }

    public String getItem(int position) {
        return dataStrings.get(position);
    }

    public CustomAutoCompleteAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        mContext = context;
        placesClient = Places.createClient(context);
        token = AutocompleteSessionToken.newInstance();
    }
    /**
     * Indexes match dataStrings only for the prediction rows; with three predictions, positions 0
     * to 2 are predictions and position 3 is the fixed entry, which has no prediction.
     */
    public AutocompletePrediction getPlaceItem(int position){
        return this.dataList.get(position);
    }
    /**
     * Reuses convertView when one is given and fills the platform layout's text1 with the string
     * at this position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(dataStrings.get(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return listFilter;
    }

    public class CustomAutoCompleteFilter extends Filter {
        private boolean placeResults = false;
        /**
         * lockTwo is the monitor the filter thread waits on and the Places listeners notify; lock
         * is only entered on the short-input branch.
         */
        private Object lockTwo = new Object();
        private Object lock = new Object();
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // The flag is a field shared with the listener callbacks, so it is reset per call
            // before a new request can set it.
            placeResults = false;
            final  List<AutocompletePrediction> placesList = new ArrayList<>();
            // Fewer than four characters, or a null constraint, sends no request and yields an
            // empty result.
            if (constraint != null && constraint.length() >=4) {

                final String charInWords = constraint.toString().toLowerCase();
                // Each filtering pass creates its own session token; the request is limited to
                // addresses in the country code "CO" and uses the lowercased text.
                final AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

                FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                        .setCountry("CO")
                        .setTypeFilter(TypeFilter.ADDRESS)
                        .setSessionToken(token)
                        .setQuery(charInWords)
                        .build();

                // Listeners added without an executor run on the main thread, so the result is
                // delivered there while the filter thread waits below.
                placesClient.findAutocompletePredictions(request).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                    @Override
                    public void onSuccess(FindAutocompletePredictionsResponse response) {
                        List<AutocompletePrediction> autocompletePredictions = response.getAutocompletePredictions();
                        // keep at most the first four predictions
                        if(autocompletePredictions.size() <= 4){
                            placesList.addAll(autocompletePredictions);
                        }else{
                            for(int i = 0;  i < 4; i++){
                                placesList.add(autocompletePredictions.get(i));
                            }
                        }
                        // The flag is set before notifyAll so the waiting loop sees it when it
                        // wakes and does not wait again.
                        placeResults = true;
                        synchronized (lockTwo) {
                            lockTwo.notifyAll();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        if (exception instanceof ApiException) {
                            ApiException apiException = (ApiException) exception;
                            Log.e(TAG, "Place not found: " + apiException.getStatusCode());
                        }
                        // Failure also releases the waiter, leaving placesList empty so the field
                        // shows only the fixed entry.
                        placeResults = true;
                        synchronized (lockTwo) {
                            lockTwo.notifyAll();
                        }
                    }
                });

                // block the filter thread until the Places request has answered
                while(!placeResults){
                    synchronized (lockTwo) {
                        try {
                            // The flag is checked again inside the lock, so a notify that fired
                            // between the loop test and here does not leave the thread waiting
                            // forever; an interrupt is swallowed and the loop keeps waiting.
                            if (!placeResults) {
                                lockTwo.wait();
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
                filterResults.values = placesList;
                filterResults.count = placesList.size();
                Log.d(TAG, "Autocomplete predictions size after wait" + filterResults.count);
            } else {
                synchronized (lock) {
                    filterResults.values = new ArrayList<AutocompletePrediction>();
                    filterResults.count = 0;
                    synchronized (lockTwo) {
                        lockTwo.notifyAll();
                    }
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // dataStrings is created lazily on the first result, so getCount needs publishResults
            // to have run once.
            if (dataStrings == null) {
                dataStrings = new ArrayList<>();
            } else {
                dataStrings.clear();
            }
            if (results.values != null) {
                // Each prediction's full text becomes one display row, in the order the service
                // returned them.
                dataList = (ArrayList<AutocompletePrediction>) results.values;
                for (int i = 0; i < dataList.size(); i++) {
                    dataStrings.add(dataList.get(i).getFullText(new StyleSpan(android.graphics.Typeface.NORMAL)).toString());
                }
            } else {
                dataList = null;
            }
            // Always appended last, so the list holds predictions plus one entry, even when there
            // are none.
            dataStrings.add("Ubicar direcci\u00f3n en el mapa");
            notifyDataSetChanged();
            if (results.count < 0) {
                notifyDataSetInvalidated();
            }
        }
    }
}
