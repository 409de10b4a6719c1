/*
 * Shows menu options as cards in a RecyclerView, each from an OpcionMenu, with an icon, a label
 * and an optional counter badge. A tap on the card and a tap on the counter go to two different
 * callback methods, both with the bound position and option. When selection is on and an index has
 * been set, every card but the selected one gets the gray icon color; setSeleccion only stores the
 * index, so the change shows on the next bind.
 */
package customers.ixnerio.com.core.Views.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.OptionsInterface;
import customers.ixnerio.com.core.util.OpcionMenu;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.CardViewHolder> {
    private Context ctx;
    private OptionsInterface callback;
    private int layout_item;
    private ArrayList<OpcionMenu> listaOpciones = new ArrayList<>();
    /**
     * -1 means no option is selected; numColumns and numRows are only stored from the constructor.
     */
    private Integer posSeleccion = -1, numColumns, numRows = 1;
    private Boolean conSeleccion;

    class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OpcionMenu seleted;
        private int position;
        private CardView card_view;
        private TextView option_label;
        private TextView option_count;
        private TextView option_icon;
        CardViewHolder(View itemView) {
            super(itemView);
            this.card_view = itemView.findViewById(R.id.card_view);
            this.card_view.setOnClickListener(this);
            this.option_icon = itemView.findViewById(R.id.option_icon);
            this.option_label = itemView.findViewById(R.id.option_label);
            this.option_count = itemView.findViewById(R.id.option_count);
            // The counter has its own listener, so taps on it go to onCounterClick instead of the
            // card's onOptionClick.
            this.option_count.setOnClickListener(this.onClickCounter);
        }
        View.OnClickListener onClickCounter = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OptionsAdapter.this.callback.onCounterClick(position, seleted);
            }
        };

        @Override
        public void onClick(View v) {
            OptionsAdapter.this.callback.onOptionClick(this.position, seleted);
        }
    }

    public OptionsAdapter(Context ctx, int layout_item, OptionsInterface callback, Boolean conSeleccion, Integer numRows, Integer numColumns) {
        this.ctx = ctx;
        this.layout_item = layout_item;
        this.callback = callback;
        this.conSeleccion = conSeleccion;
        this.numRows = numRows;
        this.numColumns = numColumns;
    }
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layout_item, parent, false);
        CardViewHolder pvh = new CardViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        OpcionMenu opcionMenu = this.listaOpciones.get(position);
        // Corner radius and elevation are set on every bind rather than left to the layout.
        holder.card_view.setRadius(25f);
        holder.card_view.setCardElevation(10f);
        holder.position = position;
        holder.seleted = opcionMenu;
        holder.option_icon.setText(opcionMenu.textoIcono);
        // The color resource holds a color string for Color.parseColor, which throws on text it
        // cannot parse.
        String colorIcon = ctx.getResources().getString(opcionMenu.colorIconoSelected);
        if(this.conSeleccion){
            // The Integer is unboxed for both tests; with posSeleccion 2, cards 0 and 1 turn gray
            // and card 2 keeps the selected color, and with -1 all cards keep it.
            if(this.posSeleccion != -1 && this.posSeleccion != position){
                colorIcon = ctx.getResources().getString(opcionMenu.colorIconoGray);
            }
        }

        holder.option_icon.setTextColor(Color.parseColor(colorIcon));
        holder.option_icon.setTextSize(opcionMenu.sizeIcono);
        holder.option_label.setText(opcionMenu.textoOpcion);
        holder.option_icon.setTextSize(opcionMenu.sizeIcono);
        // A counter of zero or less hides the badge, so recycled holders do not show a stale
        // number.
        if(opcionMenu.counter > 0){
            holder.option_count.setText(String.valueOf(opcionMenu.counter));
            holder.option_count.setVisibility(View.VISIBLE);
        }else{
            holder.option_count.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void swapOptions(ArrayList<OpcionMenu> optionList){
        this.listaOpciones.clear();
        // Options are copied into the adapter's own list and every card is rebound.
        this.listaOpciones.addAll(optionList);
        this.notifyDataSetChanged();
    }
    public void setSeleccion(Integer numPos){
        // No notify is sent here, so the caller must rebind, for example with swapOptions, for the
        // colors to change.
        this.posSeleccion = numPos;
    }
    @Override
    public int getItemCount() {
        return this.listaOpciones.size();
    }
}
