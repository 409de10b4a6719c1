/*
 * Shows a list of vehicle policy entries as cards in a RecyclerView, each with brand, plate and
 * year, and reports taps through the callback given at construction. swapList replaces the backing
 * list and redraws everything. onCreateViewHolder inflates the layout resource passed in, and
 * onBindViewHolder fills a holder. When selection mode is on, onBindViewHolder also paints the
 * card with either the highlighted or the gray drawables. The selected index lives in the adapter
 * and is read at bind time, while a click reports the position and item the holder stored during
 * its last bind.
 */
package customers.ixnerio.com.core.Views.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.ArrayObjectInterface;

import java.util.ArrayList;
import java.util.List;

public class PlacasAdapter extends RecyclerView.Adapter<PlacasAdapter.CardViewHolder> {

    /**
     * Receives onItemClick with the bound position and item when a card is tapped.
     */
    private ArrayObjectInterface callback;
    private Context ctx;
    /**
     * Layout resource inflated for every card; it must contain every view id that CardViewHolder
     * looks up.
     */
    private int layout_item;
    /**
     * Index of the highlighted card; -1 means none, so while selection mode is on every card is
     * drawn gray.
     */
    private Integer posSeleccion = -1;
    /**
     * When false, onBindViewHolder never calls cambiarColor, so cards keep the colors from the
     * layout or from an earlier bind.
     */
    private Boolean conSeleccion;

    public PlacasAdapter(Context ctx, int layout_item, ArrayObjectInterface callback, Boolean conSeleccion) {
        this.ctx = ctx;
        this.layout_item = layout_item;
        this.callback = callback;
        this.conSeleccion = conSeleccion;
    }

    /**
     * Backing list owned by the adapter; swapList copies entries into it rather than keeping the
     * caller's list.
     */
    private List<customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List> listaItems = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {

        customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List item = listaItems.get(position);

        // Position and item are saved on the holder so its click listener can report them without
        // asking the adapter.
        holder.setPosition(position);
        holder.setSeleted(item);

        holder.getMarca().setText(item.carBrand);
        holder.getPlaca().setText(item.carPlate);
        holder.getAnio().setText(item.carYear);

        // Holders are recycled, so every branch repaints the card one way or the other. For
        // example, with posSeleccion 2, position 2 gets the highlighted drawables and positions 0,
        // 1 and 3 are reset to gray.
        if (conSeleccion) {
            if (posSeleccion != -1) {
                if (position == posSeleccion) {
                    cambiarColor(holder, true);
                } else {
                    cambiarColor(holder, false);
                }
            } else {
                cambiarColor(holder, false);
            }
        }
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(layout_item, parent, false);
        return new CardViewHolder(layout);
    }

    /**
     * Paints all six backgrounds and all three text colors together, so a recycled card never
     * mixes highlighted and gray parts. true gives the bordered drawables with black text, and
     * false gives the gray variants with GrisPolvo text.
     */
    private void cambiarColor(CardViewHolder holder, Boolean seleccion) {

        if (seleccion) {

            holder.getMainLayout().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_placa));
            holder.getRound1().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa));
            holder.getBt1().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa_button));
            holder.getBt2().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa_button));
            holder.getBt3().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa_button));
            holder.getBt4().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa_button));

            holder.getMarca().setTextColor(ctx.getResources().getColor(R.color.Black));
            holder.getPlaca().setTextColor(ctx.getResources().getColor(R.color.Black));
            holder.getAnio().setTextColor(ctx.getResources().getColor(R.color.Black));

        } else {

            holder.getMainLayout().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_placa_gray));
            holder.getRound1().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa_gray));
            holder.getBt1().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa_button_gray));
            holder.getBt2().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa_button_gray));
            holder.getBt3().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa_button_gray));
            holder.getBt4().setBackground(ctx.getResources().getDrawable(R.drawable.background_all_borders_inner_placa_button_gray));

            holder.getMarca().setTextColor(ctx.getResources().getColor(R.color.GrisPolvo));
            holder.getPlaca().setTextColor(ctx.getResources().getColor(R.color.GrisPolvo));
            holder.getAnio().setTextColor(ctx.getResources().getColor(R.color.GrisPolvo));
        }
    }

    @Override
    public int getItemCount() {
        return listaItems.size();
    }


    /**
     * Only stores the index; cards change color the next time they are bound, since this method
     * triggers no redraw.
     */
    public void setSeleccion (Integer posicion){
        posSeleccion = posicion;
    }

    /**
     * Clears the list before copying, then notifyDataSetChanged rebinds every card. posSeleccion
     * is kept, so an old index may point at a different entry in the new list.
     */
    public void swapList(List<customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List> newList) {
        listaItems.clear();
        listaItems.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Inner, non-static class, so onClick can reach the adapter's callback; the whole card view is
     * the click target.
     */
    class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout main_layout;
        private View round1;
        private LinearLayout bt1;
        private LinearLayout bt2;
        private LinearLayout bt3;
        private LinearLayout bt4;
        private TextView marca;
        private TextView placa;
        private TextView anio;

        /**
         * Adapter position captured at bind time, not looked up again on click.
         */
        private int position;
        private customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List seleted;

        CardViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            main_layout = itemView.findViewById(R.id.main_layout);
            round1 = itemView.findViewById(R.id.round1);
            bt1 = itemView.findViewById(R.id.bt1);
            bt2 = itemView.findViewById(R.id.bt2);
            bt3 = itemView.findViewById(R.id.bt3);
            bt4 = itemView.findViewById(R.id.bt4);
            marca = itemView.findViewById(R.id.marca);
            placa = itemView.findViewById(R.id.placa);
            anio = itemView.findViewById(R.id.anio);
        }

        public ConstraintLayout getMainLayout() {
            return main_layout;
        }

        public View getRound1() {
            return round1;
        }

        public LinearLayout getBt1() {
            return bt1;
        }

        public LinearLayout getBt2() {
            return bt2;
        }

        public LinearLayout getBt3() {
            return bt3;
        }

        public LinearLayout getBt4() {
            return bt4;
        }

        public TextView getMarca() {
            return marca;
        }

        public TextView getPlaca() {
            return placa;
        }

        public TextView getAnio() {
            return anio;
        }



        private void setSeleted(customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List seleted) {
            this.seleted = seleted;
        }

        private void setPosition(int position) {
            this.position = position;
        }


        /**
         * Reports the position and item from the holder's most recent bind.
         */
        @Override
        public void onClick(View v) {

            callback.onItemClick(position, seleted);
        }

    }
}
