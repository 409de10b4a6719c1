/*
 * Shows a list of strings in a RecyclerView, one row inflated from the given layout per string,
 * and passes row taps to the callback with the row's position and text. swapList replaces the data
 * and redraws the rows. When the adapter is built with selection on, each bind paints the row at
 * the stored selected index with the selected background and every other row with the gray one, so
 * setBackground must supply both drawable ids before rows bind.
 */
package customers.ixnerio.com.core.Views.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.ArrayStringInterface;

import java.util.ArrayList;

public class ArrayStringAdapter extends RecyclerView.Adapter<ArrayStringAdapter.CardViewHolder> {
    private Context ctx;
    private ArrayStringInterface callback;
    private int layout_item;
    private ArrayList<String> listaItems = new ArrayList<>();
    /**
     * -1 means no row is selected; with selection on, every row then gets the gray background.
     */
    private Integer posSeleccion = -1;
    private int background_item_selected, background_item_gray;
    private Boolean conSeleccion;

    class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String seleted;
        private int position;
        private TextView item_label;
        private ConstraintLayout main_layout;
        CardViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            main_layout = itemView.findViewById(R.id.main_layout);
            item_label = itemView.findViewById(R.id.item_label);
        }

        @Override
        public void onClick(View v) {
            // position and seleted are set by onBindViewHolder, so a tap reports whichever row
            // this recycled holder was last bound to.
            ArrayStringAdapter.this.callback.onItemClick(this.position, seleted);
        }
    }

    public ArrayStringAdapter(Context ctx, int layout_item, ArrayStringInterface callback, Boolean conSeleccion) {
        this.ctx = ctx;
        this.layout_item = layout_item;
        this.callback = callback;
        this.conSeleccion = conSeleccion;
    }
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layout_item, parent, false);
        CardViewHolder pvh = new CardViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        String item = this.listaItems.get(position);
        holder.position = position;
        holder.seleted = item;
        holder.item_label.setText(item);
        // With selection off no background is set here, so rows keep whatever the layout or an
        // earlier bind gave them.
        if(conSeleccion){
            if(this.posSeleccion != -1){

                // The Integer is unboxed and compared as a number; with posSeleccion 2, row 2 gets
                // the selected drawable and rows 0, 1 and 3 get the gray one.
                if(position == this.posSeleccion){
                    holder.main_layout.setBackground(ctx.getResources().getDrawable(this.background_item_selected));
                }else{

                    holder.main_layout.setBackground(ctx.getResources().getDrawable(this.background_item_gray));
                }
            }else{

                holder.main_layout.setBackground(ctx.getResources().getDrawable(this.background_item_gray));
            }
        }

    }


    @Override
    public int getItemCount() {
        return this.listaItems.size();
    }

    public void swapList(ArrayList<String> optionList){
        this.listaItems.clear();
        // The strings are copied into the adapter's own list, so later changes to optionList do
        // not show until the next swap.
        this.listaItems.addAll(optionList);
        this.notifyDataSetChanged();
    }
    public void setSeleccion(Integer numPos){
        // Only stores the index; rows repaint on their next bind, for example after swapList or a
        // notify call made by the caller.
        this.posSeleccion = numPos;
    }
    public void setBackground(int background_item_gray, int background_item_selected){
        this.background_item_gray = background_item_gray;
        this.background_item_selected = background_item_selected;
    }
}
