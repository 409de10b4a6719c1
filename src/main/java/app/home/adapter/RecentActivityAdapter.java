/*
 * Renders recently used app activities as RecyclerView cards. Each card shows the activity name, a
 * capitalized menu name, and an icon and two-part background chosen from the activity name. The
 * caller supplies the list and an optional OnActivityClickListener, and onBindViewHolder passes
 * each row to bindRecentActivity. That method sets the texts and then calls bindActivityStyle,
 * which picks the icon string, text colors and left and right backgrounds. Styling is keyed on
 * exact display strings, so a name that matches none of them gets the default look. Tapping a card
 * reports that row's RecentActivity to the listener.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.RecentActivity;

import java.util.List;

import resources.DrawableRes;
import resources.LayoutIds;
import resources.ViewIds;

public class RecentActivityAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and to resolve the purple and blue text colors in bindActivityStyle.
     */
    private final Context context;
    /**
     * Stored as given and must not be null, because getItemCount reads its size directly.
     */
    private final List<RecentActivity> activities;
    /**
     * May be null; taps are then ignored in notifyActivityClicked.
     */
    private OnActivityClickListener listener;

    /**
     * Receives the RecentActivity of the tapped card.
     */
    public interface OnActivityClickListener {
        void onActivitySelected(RecentActivity activity);
    }

    public RecentActivityAdapter(Context context, List<RecentActivity> activities, OnActivityClickListener listener) {
        this.context = context;
        this.activities = activities;
        this.listener = listener;
    }

    /**
     * Chooses an icon string for titleView, the text colors, and matching left and right
     * background drawables for one activity name. The match is exact and case- and
     * accent-sensitive, so "Me vare" or "historial" falls through to the default branch. The
     * backgrounds are applied once after the switch.
     */
    private void bindActivityStyle(RecentActivityViewHolder holder, String activityName) {
        int leftBackgroundRes;
        int rightBackgroundRes;

        switch (activityName) {
            // The cases from "Me varé" through "Cerrajería" share the purple backgrounds and
            // differ only in icon. They color both the icon and the subtitle with the purple text
            // color.
            case "Me varé":
                leftBackgroundRes = DrawableRes.purpleLeftBackground;
                rightBackgroundRes = DrawableRes.purpleRightBackground;
                holder.titleView.setText(R.string.icon_me_vare);
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                break;
            case "Me accidenté":
                leftBackgroundRes = DrawableRes.purpleLeftBackground;
                rightBackgroundRes = DrawableRes.purpleRightBackground;
                holder.titleView.setText(R.string.icon_me_accidente);
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                break;
            case "Siniestros":
                leftBackgroundRes = DrawableRes.purpleLeftBackground;
                rightBackgroundRes = DrawableRes.purpleRightBackground;
                holder.titleView.setText(R.string.icon_car_claims);
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                break;
            // Same purple styling as the cases above; only the icon string differs.
            case "Conductor elegido":
                leftBackgroundRes = DrawableRes.purpleLeftBackground;
                rightBackgroundRes = DrawableRes.purpleRightBackground;
                holder.titleView.setText(R.string.icon_conductor_elegido);
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                break;
            case "Historial":
                leftBackgroundRes = DrawableRes.purpleLeftBackground;
                rightBackgroundRes = DrawableRes.purpleRightBackground;
                holder.titleView.setText(R.string.icon_undone_outline);
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                break;
            // Last of the purple family; the next cases switch to the blue backgrounds.
            case "Cerrajería":
                leftBackgroundRes = DrawableRes.purpleLeftBackground;
                rightBackgroundRes = DrawableRes.purpleRightBackground;
                holder.titleView.setText(R.string.icon_cerrajeria);
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                break;

            // From here through "Contenido de salud", each case uses the blue backgrounds and
            // colors both the icon and the subtitle blue. Only the icon string changes between
            // them.
            case "Mis citas médicas":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_scheduling);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            case "Programar una cita":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_programa_cita);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;

            // The match is case-sensitive, so this needs the capital B exactly as written.
            case "Mis Beneficios":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_benefit);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            case "Asistencia internacional":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_retefuente_internacional);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            case "Directorio médico":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_directory);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;

            // Blue family again; only the icon string differs from the neighbouring cases.
            case "Carné digital":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_carne);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            case "Certificado afiliación":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_certification);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            case "Certificado de pagos":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_certificado_pago);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            case "Certificados retefuente":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_retefuente);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            case "Consultar autorizaciones":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_authorizations_history);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            case "Resultados de laboratorio":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_laboratory_result);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            // Reuses the icon of "Programar una cita", so these two cards look alike apart from
            // their text.
            case "Solicitar autorizaciones":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_programa_cita);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            // Shares icon_j_person with "Mis documentos soat" but keeps the blue styling; the two
            // differ only by the " soat" suffix in the key.
            case "Mis documentos":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_j_person);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            case "Contenido de salud":
                leftBackgroundRes = DrawableRes.blueLeftBackground;
                rightBackgroundRes = DrawableRes.blueRightBackground;
                holder.titleView.setText(R.string.icon_articles_health);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_blue));
                break;
            // The two SOAT cases set only the SOAT backgrounds and the icon. Neither text color is
            // set here, so both keep whatever color the view already had.
            case "Descarga tu SOAT":
                leftBackgroundRes = DrawableRes.soatLeftBackground;
                rightBackgroundRes = DrawableRes.soatRightBackground;
                holder.titleView.setText(R.string.icon_descarga_soat);
                break;

            case "Mis documentos soat":
                leftBackgroundRes = DrawableRes.soatLeftBackground;
                rightBackgroundRes = DrawableRes.soatRightBackground;
                holder.titleView.setText(R.string.icon_j_person);
                break;
            // Any unlisted name gets the purple backgrounds and the generic cards icon. Only the
            // icon color is set here; the subtitle color is left as it was.
            default:
                leftBackgroundRes = DrawableRes.purpleLeftBackground;
                rightBackgroundRes = DrawableRes.purpleRightBackground;
                holder.titleView.setText(R.string.icon_new_cards);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_color_text_pur));
                break;
        }

        // Every branch assigns both background ids before break, which satisfies Java's
        // definite-assignment rule for these locals.
        holder.leftBackground.setBackgroundResource(leftBackgroundRes);
        holder.rightBackground.setBackgroundResource(rightBackgroundRes);
    }

    /**
     * The view argument is not used; only the bound activity is forwarded.
     */
    private void notifyActivityClicked(RecentActivity activity, View view) {
        if (listener != null) {
            listener.onActivitySelected(activity);
        }
    }

    /**
     * Sets the plain texts first, then hands the raw activity name to bindActivityStyle for the
     * icon and colors, and finally sets the click handler.
     */
    public void bindRecentActivity(@NonNull RecentActivityAdapter.RecentActivityViewHolder holder, int position) {
        RecentActivity recent = activities.get(position);
        // The activity name is shown exactly as stored, with no case change, which is also the key
        // used for styling.
        holder.nameView.setText(recent.getActivityName());
        String frase = recent.getMainMenuName();
        // Uppercases the first character and lowercases the rest, so "SALUD" becomes "Salud" and
        // "mis SERVICIOS" becomes "Mis servicios".
        String fraseCapitalizada = frase.substring(0, 1).toUpperCase() + frase.substring(1).toLowerCase();

        holder.subtitleView.setText(fraseCapitalizada);
        bindActivityStyle(holder, recent.getActivityName());
        // Set on every bind so a recycled container reports this row's activity, not one from an
        // earlier position.
        holder.container.setOnClickListener(v -> notifyActivityClicked(recent, v));
    }

    @NonNull
    @Override
    public RecentActivityAdapter.RecentActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(LayoutIds.itemRecentActivity, parent, false);
        return new RecentActivityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecentActivityViewHolder; the raw
        // adapter type makes this signature take the base class.
        bindRecentActivity((RecentActivityViewHolder) holder, position);
    }

    /**
     * Caches each row's views once at inflation. titleView shows the icon string chosen in
     * bindActivityStyle, nameView the activity name, and subtitleView the capitalized menu name.
     */
    public static class RecentActivityViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView nameView;
        TextView subtitleView;
        FrameLayout leftBackground;
        FrameLayout rightBackground;
        ConstraintLayout container;

        public RecentActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.activityIcon);
            nameView = itemView.findViewById(ViewIds.activityName);
            subtitleView = itemView.findViewById(ViewIds.mainMenuName);
            leftBackground = itemView.findViewById(ViewIds.leftBackground);
            rightBackground = itemView.findViewById(ViewIds.rightBackground);
            container = itemView.findViewById(ViewIds.container);
        }
    }
}
