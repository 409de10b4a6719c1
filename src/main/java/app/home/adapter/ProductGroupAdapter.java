/*
 * Shows the user's active product groups as RecyclerView cards, and reads which groups are active
 * from stored JSON. loadActiveGroups parses the saved product list and drops the HOGAR and VIDA
 * groups, giving a list the caller can pass to the constructor. onBindViewHolder sends each row
 * through bindGroup, which fills in the user's formatted name and ID number and the group name,
 * then applies the icon and background chosen by bindGroupIcon. Tapping a card reports that row's
 * group to the optional OnGroupClickListener.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.Grupo;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.ProductActiveResponse;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import resources.DrawableRes;
import resources.LayoutIds;
import resources.ViewIds;

public class ProductGroupAdapter extends RecyclerView.Adapter{

    /**
     * Passed to TimeoutManager on every bind to fetch the user's name and ID; inflation uses the
     * parent's context instead.
     */
    private Context context;
    /**
     * Stored as given and may be null, in which case getItemCount reports zero rows.
     */
    private List<Grupo> groups;
    private OnGroupClickListener listener;

    /**
     * Receives the Grupo of the tapped card; the tapped view is not passed on.
     */
    public interface OnGroupClickListener {
        void onGroupSelected(Grupo group);
    }

    public ProductGroupAdapter(Context context, List<Grupo> groups, OnGroupClickListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Filter predicate for loadActiveGroups; the comparison ignores case, so "Hogar" and "vida"
     * are excluded as well.
     */
    private static boolean isSupportedGroup(Grupo group) {
        return !group.getNombreGrupo().equalsIgnoreCase("HOGAR") && !group.getNombreGrupo().equalsIgnoreCase("VIDA");
    }

    /**
     * With no listener set, taps are silently ignored.
     */
    private void notifyGroupClicked(Grupo group, View view) {
        if (listener != null) {
            listener.onGroupSelected(group);
        }
    }

    /**
     * Returns an immutable empty list when the key is missing, because the default is an empty
     * string. It does the same when the JSON is malformed or the response has no body, so callers
     * never get null.
     */
    public static List<Grupo> loadActiveGroups(Context context) {
        String prefsJson = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
                .getString("PRODUCT_ACTIVO_LIST_PREF", "");

        if (prefsJson != null && !prefsJson.isEmpty()) {
            try {
                ProductActiveResponse response = new Gson().fromJson(prefsJson, ProductActiveResponse.class);

                // The parsed response or its body can be null if the JSON has no such fields,
                // which also leads to the empty list.
                if (response != null && response.getBody() != null) {
                    return response.getBody().getGrupo().stream()
                            .filter(ProductGroupAdapter::isSupportedGroup)
                            .collect(Collectors.toList());
                }
            } catch (JsonSyntaxException e) {
                // Only JSON syntax errors are caught here; after logging, control falls through to
                // the empty-list return.
                Log.e("loadProductsFromPreferences", "Error al parsear JSON", e);
            }
        }

        return Collections.emptyList();
    }

    private void bindGroupIcon(ProductGroupViewHolder holder, Grupo group) {
        int backgroundRes;

        // Matching on the lowercased name lets "SOAT", "Soat" and "soat" all select the same
        // branch.
        switch (group.getNombreGrupo().toLowerCase()) {
            case "autos":
                backgroundRes = DrawableRes.productAutosBackground;
                holder.iconView.setText(R.string.icon_new_cards);
                break;
            case "salud":
                backgroundRes = DrawableRes.productSaludBackground;
                holder.iconView.setText(R.string.icon_new_salud);
                break;
            case "soat":
                backgroundRes = DrawableRes.productSoatBackground;
                holder.iconView.setText(R.string.icon_soat_home);
                break;
            // Any other group name gets the autos background together with the salud icon.
            default:
                backgroundRes = DrawableRes.productAutosBackground;
                holder.iconView.setText(R.string.icon_new_salud);
                break;
        }


        holder.container.setBackgroundResource(backgroundRes);
        // The group name is drawn in white on every card, whichever background was chosen.
        holder.groupNameView.setTextColor(Color.WHITE);
    }

    /**
     * Uppercases the first character and lowercases the rest, so "AUTOS" becomes "Autos". Null or
     * empty input is returned unchanged.
     */
    public String capitalize(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }

        return input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
    }


    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    public void bindGroup(@NonNull ProductGroupViewHolder holder, int position) {
        Grupo group = groups.get(position);
        // Each of the four user fields is read through its own getUserName call.
        String nombres = TimeoutManager.getUserName(context).nombres;
        String apellidos = TimeoutManager.getUserName(context).apellidos;
        String identificacion = TimeoutManager.getUserName(context).tipoIdentificacion;
        String numeroIdentificacion = TimeoutManager.getUserName(context).numeroIdentificacion;
        String[] partesNombres = nombres.split(" ");
        String[] partesApellidos = apellidos.split(" ");
        StringBuilder numeroFormateado = new StringBuilder();


        // Title-cases each space-separated word, so "JUAN CARLOS" becomes "Juan Carlos"; the
        // surnames get the same treatment.
        for (int i = 0; i < partesNombres.length; i++) {
            partesNombres[i] = partesNombres[i].substring(0, 1).toUpperCase() + partesNombres[i].substring(1).toLowerCase();
        }
        for (int i = 0; i < partesApellidos.length; i++) {
            partesApellidos[i] = partesApellidos[i].substring(0, 1).toUpperCase() + partesApellidos[i].substring(1).toLowerCase();
        }

        String nombresFormateados = String.join(" ", partesNombres);
        String apellidosFormateados = String.join(" ", partesApellidos);


        if (numeroIdentificacion != null && !numeroIdentificacion.isEmpty()) {
            // Group the digits in threes from the right, separated by dots
            int contador = 0;
            // Worked example for "1234567": walking from the end appends 7,6,5,'.',4,3,2,'.',1.
            // The i != 0 check stops a leading dot, and the reversal gives "1.234.567".
            for (int i = numeroIdentificacion.length() - 1; i >= 0; i--) {
                numeroFormateado.append(numeroIdentificacion.charAt(i));
                contador++;
                if (contador % 3 == 0 && i != 0) {
                    numeroFormateado.append('.');
                }
            }
            numeroFormateado.reverse();

            // Joins the ID type and number with a dot, e.g. "CC" gives "CC.1.234.567". When the
            // number is null or empty, this view is not set during this bind.
            holder.idNumberView.setText(identificacion + "." + numeroFormateado);
        }


        holder.groupNameView.setText(capitalize(group.getNombreGrupo()));
        holder.userNameView.setText(nombresFormateados + " " + apellidosFormateados);

        bindGroupIcon(holder, group);
        // A new listener is set on every bind, replacing the one left on a recycled container, so
        // a tap reports this row's group.
        holder.container.setOnClickListener(v -> notifyGroupClicked(group, v));
    }

    @NonNull
    @Override
    public ProductGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemProductGroup, parent, false);
        return new ProductGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ProductGroupViewHolder; the
        // adapter is declared raw, so this signature takes the base type.
        bindGroup((ProductGroupViewHolder) holder, position);
    }

    /**
     * Looks up each row's child views once at inflation, so binding does not repeat findViewById.
     */
    static class ProductGroupViewHolder extends RecyclerView.ViewHolder {
        TextView iconView;
        TextView userNameView;
        TextView idNumberView;
        TextView groupNameView;
        TextView badgeView;
        ConstraintLayout container;

        public ProductGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            groupNameView = itemView.findViewById(ViewIds.groupName);
            userNameView = itemView.findViewById(ViewIds.userName);
            idNumberView = itemView.findViewById(ViewIds.idNumber);
            badgeView = itemView.findViewById(ViewIds.badge);
            iconView = itemView.findViewById(ViewIds.groupIcon);
            container = itemView.findViewById(ViewIds.container);
        }
    }
}
