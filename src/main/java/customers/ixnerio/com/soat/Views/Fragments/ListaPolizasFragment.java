/*
 * Turns the list JSON held by the host activity into Poliza objects and binds them to a vertical
 * RecyclerView through PolizaAdapter. The parse runs on every onCreateView, so a recreated view
 * shows whatever JSON the activity holds at that moment. The adapter is built with the item count
 * and the highlight flag and then given the list, so the count and the items come from the same
 * parse.
 */
package customers.ixnerio.com.soat.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnerio.customers.R;

import customers.ixnerio.com.core.Repository.Room.Entity.Soat.Poliza;
import customers.ixnerio.com.soat.Views.Activities.SoatActivity;

import java.util.ArrayList;
import java.util.List;

import soat.ui.PolizaAdapter;

/**
 * Lists the policies of the last list response kept by SoatActivity ("Poliza" under "body", one
 * object or an array). A card's button downloads that policy; the other-plate button opens the
 * form again. With highlightFirst, the first card is highlighted. The host must be SoatActivity.
 */
public class ListaPolizasFragment extends Fragment {

    /**
     * Key of the highlight flag. Missing arguments mean no card is highlighted.
     */
    private static final String ARG_HIGHLIGHT = "highlightFirst";

    public static ListaPolizasFragment newInstance(boolean highlightFirst) {
        ListaPolizasFragment fragment = new ListaPolizasFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HIGHLIGHT, highlightFirst);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lista_polizas, container, false);
        SoatActivity activity = (SoatActivity) requireActivity();
        boolean highlightFirst = getArguments() != null && getArguments().getBoolean(ARG_HIGHLIGHT, false);

        List<Poliza> polizas = readPolizas(activity.getListaPolizasJson());
        // The count passed here is the size of the same list that setItems receives below.
        PolizaAdapter adapter = new PolizaAdapter(activity, R.layout.item_poliza, null, false, 1, polizas.size(), highlightFirst);
        RecyclerView recycler = view.findViewById(R.id.polizas_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.setItems(polizas);

        view.findViewById(R.id.soat_other_plate_button).setOnClickListener(v -> activity.showDownloadSoatFragment());
        return view;
    }

    /**
     * Always returns a list, never null. It is empty when the JSON is null or "", or when it has
     * no body object or no Poliza key.
     */
    private static List<Poliza> readPolizas(String json) {
        List<Poliza> polizas = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return polizas;
        }
        Gson gson = new Gson();
        JsonObject body = gson.fromJson(json, JsonObject.class).getAsJsonObject("body");
        if (body == null || !body.has("Poliza")) {
            return polizas;
        }
        JsonElement poliza = body.get("Poliza");
        // For example, {"body":{"Poliza":[a,b]}} gives two cards and {"body":{"Poliza":a}} gives
        // one. A Poliza that is JSON null, text or a number gives none.
        if (poliza.isJsonArray()) {
            for (JsonElement item : poliza.getAsJsonArray()) {
                // Gson maps each element to Poliza by field name, and the cards keep the array's
                // order.
                polizas.add(gson.fromJson(item, Poliza.class));
            }
        } else if (poliza.isJsonObject()) {
            polizas.add(gson.fromJson(poliza, Poliza.class));
        }
        return polizas;
    }
}
