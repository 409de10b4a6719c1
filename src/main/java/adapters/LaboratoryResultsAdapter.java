/*
 * Holds one page of laboratory orders in items and the rows currently visible in shownItems.
 * setItems fills both and resets any filter, and the Filter narrows shownItems from items. Binding
 * and download taps read shownItems, so positions match the visible rows. A download tap logs an
 * analytics event and then passes the order number to the download listener. setTotalCount must
 * come before setItems for the all-shown check to use the right total.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.LaboratoryResults.Orden;
import customers.ixnerio.com.core.util.FirebaseTagsCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.OnDownloadRequestListener;

/**
 * Lists the laboratory orders of the page shown (date, order number, type), each with a download
 * action that logs the "tag_laboratorio" event and hands the order number to the download
 * listener. The filter keeps the orders whose date, number or type contains the typed text
 * (ignoring case). Once every order of the beneficiary is shown (totalCount), the all-shown
 * listener is called, which hides "load more".
 */
public class LaboratoryResultsAdapter extends RecyclerView.Adapter<LaboratoryResultsAdapter.OrderHolder>
        implements Filterable {

    private final Context context;
    private final FirebaseAnalytics analytics;
    private final LogedUserData userData;
    private final View.OnClickListener allShownListener;
    private final OnDownloadRequestListener downloadListener;

    /**
     * This is the full set given by the last setItems; the filter always searches it, never the
     * narrowed list.
     */
    private final List<Orden> items = new ArrayList<>();
    /**
     * This is what the RecyclerView shows: all of items after setItems, or the last filter result.
     */
    private final List<Orden> shownItems = new ArrayList<>();
    /**
     * It starts at 0, so before setTotalCount any setItems call, even with an empty list, reports
     * everything as shown.
     */
    private int totalCount;

    public LaboratoryResultsAdapter(Context context, FirebaseAnalytics analytics, LogedUserData userData,
                                    View.OnClickListener allShownListener, OnDownloadRequestListener downloadListener) {
        this.context = context;
        this.analytics = analytics;
        this.userData = userData;
        this.allShownListener = allShownListener;
        this.downloadListener = downloadListener;
    }

    /**
     * The number of orders the beneficiary has, of which setItems shows a page.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Shows the given orders, unfiltered.
     */
    public void setItems(List orders) {
        items.clear();
        for (Object order : orders) {
            items.add((Orden) order);
        }
        shownItems.clear();
        shownItems.addAll(items);
        notifyDataSetChanged();
        // The check compares the size of this call's list, not a running sum. With totalCount 25,
        // a list of 20 does not fire the listener and a list of 25 does. The listener receives a
        // null view.
        if (items.size() >= totalCount) {
            allShownListener.onClick(null);
        }
    }

    private void onDownloadClick(Orden order) {
        Bundle params = new Bundle();
        params.putString(AnalyticsTracker.LABORATORY_EVENT_KEY, AnalyticsTracker.LABORATORY_EVENT_DOWNLOAD);
        params.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
        // The document type parameter is added only when both the user data and its identification
        // type are present. The event is logged before the download is requested.
        if (userData != null && userData.tipoIdentificacion != null) {
            params.putString(FirebaseTagsCore.PARAM_GENERAL_DOCUMENT_TYPE, userData.tipoIdentificacion);
        }
        analytics.logEvent("tag_laboratorio", params);
        downloadListener.onDownloadRequested(order.getOrden());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Null or blank text keeps every order. Otherwise the text is trimmed and
                // lowercased with Locale.ROOT, so typing " AB1 " keeps an order numbered ab12 or
                // AB123.
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                List<Orden> matches = new ArrayList<>();
                for (Orden order : items) {
                    if (text.isEmpty() || contains(order.getFecha(), text) || contains(order.getOrden(), text)
                            || contains(order.getTipo(), text)) {
                        matches.add(order);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shownItems.clear();
                // Results are applied on the main thread. shownItems is replaced, not narrowed
                // further, so each filter starts again from the full page.
                shownItems.addAll((List<Orden>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    private static boolean contains(String value, String text) {
        // A null field never matches. Both sides are lowercased with Locale.ROOT, so the match
        // ignores case the same way on any device language.
        return value != null && value.toLowerCase(Locale.ROOT).contains(text);
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_laboratory_result, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        Orden order = shownItems.get(position);
        holder.dateText.setText(order.getFecha());
        holder.orderText.setText(order.getOrden());
        holder.typeText.setText(order.getTipo());
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        private final TextView dateText;
        private final TextView orderText;
        private final TextView typeText;

        OrderHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.laboratory_date_text);
            orderText = itemView.findViewById(R.id.laboratory_order_text);
            typeText = itemView.findViewById(R.id.laboratory_type_text);
            itemView.findViewById(R.id.laboratory_download_button).setOnClickListener(v -> {
                // The order is taken from shownItems at the current position, so with a filter
                // active the download is for the visible row. NO_POSITION taps are ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) onDownloadClick(shownItems.get(getAdapterPosition()));
            });
        }
    }
}
