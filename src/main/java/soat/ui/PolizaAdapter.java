/*
 * Shows a list of Poliza records as cards in a RecyclerView, each with its plate number in upper
 * case and its validity range rewritten from yyyy-MM-dd to dd-MM-yyyy. setItems replaces the list
 * and asks for a full rebind. onCreateViewHolder inflates the layout given to the constructor, and
 * onBindViewHolder hands each row to bindPoliza, which fills the texts and picks the row
 * background. Each holder's details button reads the position last bound into it and passes that
 * record's URL and form number to the hosting SoatActivity.
 */
package soat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Soat.Poliza;
import customers.ixnerio.com.core.Views.Interfaces.OptionsInterface;
import customers.ixnerio.com.soat.Views.Activities.SoatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PolizaAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds Poliza objects and casts them on each read. setItems copies the caller's elements into
     * this list, so later changes to the caller's list have no effect until setItems is called
     * again.
     */
    private List items;
    private Integer cardMargin = 1, maxItems;
    private OptionsInterface optionsListener;
    private Boolean showOptions;
    /**
     * Starts at NO_POSITION, so no row matches in bindPoliza until pendingHighlight assigns a real
     * position.
     */
    private Integer selectedPosition = RecyclerView.NO_POSITION;
    private int layoutResId;
    private boolean pendingHighlight    ;


    public PolizaAdapter(Context context,
                         int layoutResId,
                         OptionsInterface optionsListener,
                         Boolean showOptions,
                         Integer cardMargin,
                         Integer maxItems,
                         boolean pendingHighlight) {
        this.context = context;
        this.items = new ArrayList<Poliza>();
        this.layoutResId = layoutResId;
        this.optionsListener = optionsListener;
        this.showOptions = showOptions;
        this.cardMargin = cardMargin;
        this.maxItems = maxItems;
        this.pendingHighlight = pendingHighlight;
    }

    class PolizaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView cardView;
        private TextView placaText, vigenciaText;
        private Button detailsButton;
        private Poliza poliza;
        private int position;
        private LinearLayout container;
        private Drawable defaultBackground;

        /**
         * Uses the holder's position field, which bindPoliza sets, so a recycled holder opens the
         * record it currently shows. The context must be a SoatActivity, or the cast throws
         * ClassCastException.
         */
        View.OnClickListener detailsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SoatActivity) context).openPolizaUrl(((Poliza) items.get(position)).getUrl(),
                        ((Poliza) items.get(position)).getNoFormulario().toString());
            }
        };


        PolizaViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(ViewIds.polizaCard);
            placaText = itemView.findViewById(ViewIds.placaText);
            vigenciaText = itemView.findViewById(ViewIds.vigenciaText);
            detailsButton = itemView.findViewById(ViewIds.detailsButton);
            container = itemView.findViewById(ViewIds.vigenciaContainer);
            // Captured once, before any highlight is applied, so that rebinding this holder to an
            // unselected row can restore the layout's own background.
            defaultBackground = container.getBackground();
            detailsButton.setOnClickListener(detailsClickListener);

        }

        @Override
        public void onClick(View v) {
        }
    }

    public void bindPoliza(PolizaViewHolder holder, int position) {
        final Poliza polt = (Poliza) items.get(position);
        holder.cardView.setRadius(25);
        holder.cardView.setCardElevation(20);
        holder.position = position;
        holder.poliza = polt;

        String inicioVigencia = polt.getFechaInicioVigencia();
        String finVigencia = polt.getFechaFinVigencia();

        SimpleDateFormat formatoOriginal = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat formatoDeseado = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        Date inicioVigenciaDate = null;
        Date finVigenciaDate = null;

        // Both dates are parsed in one try block. If the start date fails, the end date is never
        // parsed and both show their raw strings. If only the end date fails, the start date is
        // reformatted and the end date stays raw.
        try {
            inicioVigenciaDate = formatoOriginal.parse(inicioVigencia);
            finVigenciaDate = formatoOriginal.parse(finVigencia);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String inicioFormateado = inicioVigenciaDate != null ? formatoDeseado.format(inicioVigenciaDate) : inicioVigencia;
        String finFormateado = finVigenciaDate != null ? formatoDeseado.format(finVigenciaDate) : finVigencia;

        String vigenciaTextStr = "Desde: " + inicioFormateado + " | hasta: " + finFormateado;
        SpannableString spannableString = new SpannableString(vigenciaTextStr);
        // The spans go on this copy, which is what the TextView receives.
        SpannableString boldSpannable = new SpannableString(spannableString);

        // Always 0, because the text begins with this label. The second label is searched for
        // after the date values are inserted.
        int desdeStart = vigenciaTextStr.toString().indexOf("Desde:");
        // The span's click handler is empty; it is used only through updateDrawState, which draws
        // the label gray with no underline or bold while the dates keep the TextView's default
        // style.
        boldSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Sin subrayado ni negrita, en color gris
                ds.setUnderlineText(false);
                ds.setFakeBoldText(false);
                ds.setColor(context.getResources().getColor(R.color.GrisPolvo));
            }
        }, desdeStart, desdeStart + "Desde:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int hastaStart = vigenciaTextStr.toString().indexOf("| hasta:");
        boldSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Sin subrayado ni negrita, en color gris
                ds.setUnderlineText(false);
                ds.setFakeBoldText(false);
                ds.setColor(context.getResources().getColor(R.color.GrisPolvo));
            }
        }, hastaStart, hastaStart + "| hasta:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.vigenciaText.setText(boldSpannable);
        holder.placaText.setText(polt.getNoPlaca().toUpperCase());

        // Only the position of the first holder bound after construction gets the highlight,
        // because the flag is cleared right away.
        if (pendingHighlight) {
            selectedPosition = position;
            pendingHighlight = false;
        }
        // A new highlight drawable is fetched on every bind. Every other row gets back the
        // background saved in its holder, so a recycled view does not keep a stale highlight.
        holder.container.setBackground(position == selectedPosition
                ? context.getDrawable(DrawableIds.highlightBackground) : holder.defaultBackground);

    }

    @Override
    public PolizaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new PolizaViewHolder(view);

    }

    public void setItems(List items){
        this.items.clear();
        this.items.addAll(items);
        // Rebinds every visible row. If pendingHighlight is still set, the first row bound after
        // this call becomes the highlighted one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only builds PolizaViewHolder
        // instances, so this cast holds.
        bindPoliza((PolizaViewHolder) holder, position);
    }

}
