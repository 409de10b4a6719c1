/*
 * Shows a grid or list of styled check cards, each described by a CustomCheckBox, and keeps the
 * chosen positions in posSeleccion. A tap on either the card or its check box toggles that
 * position, clearing the others first in single-selection mode, then rebinds every row and tells
 * the callback. Binding reads the active or inactive colors, background and check state from
 * whether the row's position is in posSeleccion, so the list of positions is the single source of
 * what looks selected.
 */
package customers.ixnerio.com.core.Views.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.CheckBoxInterface;
import customers.ixnerio.com.core.util.CustomCheckBox;

import java.util.ArrayList;

public class CheckBoxAdapter  extends RecyclerView.Adapter<CheckBoxAdapter.LinearLayoutViewHolder> {
    private Context ctx;
    private CheckBoxInterface callback;
    private int layout_item;
    /**
     * Holds adapter positions, not items; after swapChecks replaces the data, old positions stay
     * here and still mark rows selected.
     */
    ArrayList<Integer> posSeleccion = new ArrayList<>();

    private Boolean multipleSeleccion;
    private Integer numRows = 1, numColumns = 1, cantSelect  = 0;
    private ArrayList<CustomCheckBox> listaChecks = new ArrayList<>();

    class LinearLayoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CustomCheckBox seleted;
        private int position;
        private ConstraintLayout layout_view;
        private TextView option_label;
        private CheckBox option_check;
        private TextView option_icon;
        private LinearLayout option_card;

        LinearLayoutViewHolder(View itemView) {
            super(itemView);
            this.layout_view = itemView.findViewById(R.id.main_layout_mevare);
            this.option_icon = itemView.findViewById(R.id.option_icon);
            this.option_label = itemView.findViewById(R.id.option_label);
            this.option_check = itemView.findViewById(R.id.option_check);
            this.option_card = itemView.findViewById(R.id.option_card);
            // Both the card and the check box share one handler, so either tap toggles the same
            // selection.
            this.option_card.setOnClickListener(this);
            this.option_check.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The CheckBox toggles its own checked state before this runs; the
            // notifyDataSetChanged below rebinds it to match posSeleccion. In single mode, tapping
            // the selected row leaves nothing selected, and tapping another row clears the list so
            // addSeleccion accepts the new one.
            if(CheckBoxAdapter.this.posSeleccion.indexOf(this.position) != -1) {
                CheckBoxAdapter.this.removeSeleccion(this.position);
            }else{
                if(!CheckBoxAdapter.this.multipleSeleccion){
                    CheckBoxAdapter.this.clearChecks();
                }
                CheckBoxAdapter.this.addSeleccion(this.position);
            }
            CheckBoxAdapter.this.notifyDataSetChanged();
            CheckBoxAdapter.this.callback.onCheckClick(this.position, seleted);
        }
    }
    public CheckBoxAdapter(Context ctx, int layout_item, CheckBoxInterface callback, Boolean multipleSeleccion, Integer numRows, Integer numColumns) {
        this.ctx = ctx;
        this.layout_item = layout_item;
        this.callback = callback;
        this.multipleSeleccion = multipleSeleccion;
        this.numRows = numRows;
        this.numColumns = numColumns;
    }
    /**
     * Linear scan that matches by identity or equals, so a null v matches only a null element.
     */
    public static <T> boolean contains( final T[] array, final T v ) {
        for ( final T e : array )
            if ( e == v || v != null && v.equals( e ) )
                return true;
        return false;
    }
    @Override
    public LinearLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(this.layout_item, parent, false);
        LinearLayoutViewHolder pvh = new LinearLayoutViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(LinearLayoutViewHolder holder, int position) {
        CustomCheckBox item = this.listaChecks.get(position);
        holder.position = position;
        holder.seleted = item;

        // Colors are string resources parsed by Color.parseColor, so each must hold a color text
        // that parseColor accepts or binding throws IllegalArgumentException.
        String colorIcon = ctx.getResources().getString(item.colorIconoInactive);
        String colorText = ctx.getResources().getString(item.colorTextoInactive);
        int backgroundCard= item.backgroundCardInactive;
        // Reset first because holders are reused; without this a recycled row could keep a
        // previous row's checked state.
        holder.option_check.setChecked(false);

        if(this.posSeleccion.size() > 0){
            if(this.posSeleccion.indexOf(position) != -1){
                //selected
                colorIcon = ctx.getResources().getString(item.colorIconoActive);
                colorText = ctx.getResources().getString(item.colorTextoActive);
                backgroundCard = item.backgroundCardActive;
                holder.option_check.setChecked(true);
            }
        }
        holder.option_icon.setTextColor(Color.parseColor(colorIcon));
        holder.option_icon.setText(item.textoIcono);
        holder.option_icon.setTextSize(item.sizeIcono);
        holder.option_label.setTextColor(Color.parseColor(colorText));
        holder.option_label.setText(item.textoCheck);
        holder.option_label.setTextSize(item.sizeTextoCheck);
        holder.option_label.setVisibility(item.labelVisible ? View.VISIBLE : View.GONE);
        holder.option_check.setVisibility(item.checkVisible ? View.VISIBLE : View.GONE);
        holder.option_icon.setVisibility(item.iconVisible ? View.VISIBLE : View.GONE);
        holder.option_card.setBackground(ctx.getResources().getDrawable(backgroundCard));
        holder.option_card.setGravity(item.alignCard);

        ViewGroup.LayoutParams lp  = holder.option_card.getLayoutParams();
        float scale = ctx.getResources().getDisplayMetrics().density;
        // widthCard is in dp and is rounded to pixels: at density 2.0 a width of 101 gives 202.5,
        // which truncates to 202; at density 1.5 it gives 151.5 plus 0.5, which is 152.
        int pixels = (int) (item.widthCard * scale + 0.5f);
        holder.option_card.getLayoutParams().width=pixels;
        holder.option_card.setLayoutParams(lp);

    }

    @Override
    public int getItemCount() {
        return this.listaChecks.size();
    }

    public boolean hasItemSelected(){
        if(this.posSeleccion.size() > 0){
            return true;
        }else{
            return false;
        }
    }
    public ArrayList<Integer> getItemsSelected(){
        // Returns the live list; a later clearChecks replaces it with a new one, so a list
        // obtained earlier keeps the old positions.
        return this.posSeleccion;
    }
    public void addSeleccion(Integer numPos){
        // In single mode a second position is silently ignored unless the list is empty, which
        // onClick ensures by clearing first.
        if(this.multipleSeleccion || this.posSeleccion.size() == 0 ) {
            this.posSeleccion.add(numPos);
        }
    }
    public void removeSeleccion(Integer numPos){
        // indexOf finds where the value sits and remove(int) drops that slot; the position must
        // already be selected, since -1 would make remove throw.
        int newSeleccionValue = this.posSeleccion.indexOf(numPos);
        this.posSeleccion.remove(newSeleccionValue);
    }

    public void clearChecks(){
        // A new list is assigned rather than clearing the old one, so references handed out by
        // getItemsSelected are left untouched.
        this.posSeleccion = new ArrayList<Integer>();
        this.notifyDataSetChanged();
    }

    public void swapChecks(ArrayList<CustomCheckBox> listaChecks){
        this.listaChecks.clear();
        this.listaChecks.addAll(listaChecks);
        this.notifyDataSetChanged();
    }
}
