/*
 * Feeds a RecyclerView with emergency numbers, one row per entry, or a single placeholder row when
 * the list is empty. getItemCount reports at least one row, and onCreateViewHolder inflates the
 * item layout. onBindViewHolder hands each holder to bindNumber, which fills the texts and turns
 * the row's click listener on or off. A click on a real row reaches the listener from setListener
 * with the row's adapter position, so setListener has to be called before any row is clicked.
 * setNumbers replaces the list and rebinds every row.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.Emergencys.EmergencyNumbers;
import com.ixnerio.customers.Views.Fragments.Home.EmergencyNumbersFragment;

import customers.ixnerio.com.core.R;

import java.util.List;

import listeners.BeneficiaryItemListener;

public class EmergencyNumbersAdapter extends RecyclerView.Adapter{
    /**
     * Must not be null, since binding and counting both call size() on it; an empty list switches
     * the adapter to its single placeholder row.
     */
    private List<EmergencyNumbers> numbers;
    private EmergencyNumbersFragment fragment;
    private Context context;
    private BeneficiaryItemListener listener;

    public EmergencyNumbersAdapter(EmergencyNumbersFragment fragment, List<EmergencyNumbers> numbers) {
        this.numbers = numbers;
        this.fragment = fragment;
        context = fragment.getContext();
    }

    /**
     * Looks up the row's views once, when the holder is created; the holder itself serves as the
     * row's click listener.
     */
    class EmergencyNumberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView label;
        private TextView description;
        private CardView card;

        EmergencyNumberViewHolder(@NonNull View itemView) {
            super(itemView);

            label = itemView.findViewById(ItemIds.iconText);
            description = itemView.findViewById(ItemIds.descriptionText);
            card = itemView.findViewById(ItemIds.itemContainer);

            ButterKnife.bind(this, itemView);

            // Set again on every bind: rows bound while the list is empty get no click listener.
            if(numbers.size() > 0)
                itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is attached to the row's root view, so a click is forwarded only when
            // that root view carries the itemContainer id.
            if (view.getId() == ItemIds.itemContainer) {
                listener.onBeneficiarySelected(getAdapterPosition());
            }
        }
    }

    public void bindNumber(@NonNull EmergencyNumberViewHolder numberHolder, int position) {
        numberHolder.itemView.setOnClickListener(numbers.size() > 0 ? numberHolder : null);
        if(numbers.size() > 0) {
            // Only the entry with id 1 gets the highlighted icon and its number in front of the
            // description, so number 123 with description Help shows "123 Help". Any other entry
            // shows just its description plus a trailing space.
            if(numbers.get(position).id == 1) {
                numberHolder.label.setBackground(App.getInstance().getResources().getDrawable(DrawableIds.emergencyIconBackground));
                numberHolder.label.setTextColor(App.getInstance().getResources().getColor(ColorIds.emergencyIconColor));
                numberHolder.label.setText(App.getInstance().getResources().getString(R.string.icon_247));
                numberHolder.description.setText(String.format("%s %s", numbers.get(position).number , numbers.get(position).description));
            }
            else
                numberHolder.description.setText(String.format("%s ", numbers.get(position).description));
        }
        else
            numberHolder.description.setText("No hay números en el sistema!");
    }

    @NonNull
    @Override
    public EmergencyNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View numberView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.emergencyNumberItem, parent, false);
        return new EmergencyNumberViewHolder(numberView);
    }

    public void setListener(BeneficiaryItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, so the placeholder shows; that row is bound at
        // position 0 through bindNumber's empty branch.
        if(numbers.size() > 0)
            return numbers.size();
        else
            return 1;
    }

    public void setNumbers(List<EmergencyNumbers> numbers) {
        this.numbers = numbers;
        context = fragment.getContext();
        // Rebinds every row, which also switches between the placeholder row and real rows when
        // the list goes from empty to filled or back.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only EmergencyNumberViewHolder
        // instances.
        bindNumber((EmergencyNumberViewHolder) holder, position);
    }
}
