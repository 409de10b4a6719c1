/*
 * Feeds a RecyclerView with option tiles for the private options screen, or with one placeholder
 * tile when the list is empty. bindOption attaches the holder as click listener, writes the name
 * and icon text and sets the tile width to the display width divided by 3.6. The placeholder tile
 * only gets its message. A click reports the adapter position to the listener from setListener.
 * Screen metrics come from the fragment's context, so that context must be an Activity whenever a
 * real tile is bound. setOptions swaps the list, refreshes the context and rebinds all tiles.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Options;
import com.ixnerio.customers.Views.Fragments.Home.OptionsPrivateFragment;

import java.util.List;

import listeners.BeneficiaryItemListener;

public class OptionsPrivateAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null, since counting and binding call size() on it; an empty list yields the
     * single placeholder tile.
     */
    private List<Options> options;
    private OptionsPrivateFragment fragment;
    private Context context;
    private BeneficiaryItemListener listener;

    public OptionsPrivateAdapter(OptionsPrivateFragment fragment, List<Options> options) {
        this.options = options;
        this.fragment = fragment;
        context = fragment.getContext();
    }

    class OptionPrivateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView imageLabel;
        private TextView nameLabel;
        private LinearLayout imageLayout;
        private ConstraintLayout container;

        OptionPrivateViewHolder(View itemView) {
            super(itemView);

            imageLabel = itemView.findViewById(ItemIds.imageText);
            nameLabel = itemView.findViewById(ItemIds.nameText);
            imageLayout = itemView.findViewById(ItemIds.imageLayout);
            container = itemView.findViewById(ItemIds.itemContainer);

            ButterKnife.bind(this, itemView);

            // Set again when a real option is bound, so holders made while the list is empty
            // get it too.
            if (options.size() > 0) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // The listener sits on the tile's root view, so a click is forwarded only when that
            // root view carries the itemContainer id.
            if (view.getId() == ItemIds.itemContainer) {
                listener.onBeneficiarySelected(getAdapterPosition());
            }
        }
    }

    /**
     * Sizes a tile from the display width: 1080 px gives (int)(1080 / 3.6) = 300 px and 720 px
     * gives 200 px. A context that is not an Activity makes the cast throw ClassCastException.
     */
    private void setItemWidth(OptionPrivateViewHolder optionPrivateViewHolder) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceWidth = displayMetrics.widthPixels;

        int itemWidth = (int)((double)deviceWidth / 3.6);
        // Changes the width in the layout params the inflated view already has, so every other
        // param from the item layout stays.
        optionPrivateViewHolder.container.getLayoutParams().width = itemWidth;
    }

    public void bindOption(@NonNull OptionPrivateViewHolder optionHolder, int position) {
        // With an empty list only the placeholder text is written, and the row's click listener is
        // left as it already was.
        if (options.size() > 0) {
            Options option = options.get(position);

            optionHolder.itemView.setOnClickListener(optionHolder);
            optionHolder.nameLabel.setText(option.name);

            // The image field is shown as text on the icon label, drawn over the shared option
            // icon background.
            optionHolder.imageLabel.setText(option.image);
            optionHolder.imageLabel.setBackground(App.getInstance().getResources().getDrawable(DrawableIds.optionIconBackground));

            setItemWidth(optionHolder);
        }
        else
            optionHolder.nameLabel.setText("No hay opciones en el sistema!");
    }

    @NonNull
    @Override
    public OptionPrivateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View optionView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.optionItem, parent, false);
        return new OptionPrivateViewHolder(optionView);
    }

    public void setListener(BeneficiaryItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list, so the placeholder tile is bound at position 0.
        if (options.size() > 0)
            return options.size();
        else
            return 1;
    }

    public void setOptions(List<Options> options) {
        this.options = options;
        // Read again so setItemWidth measures through the fragment's current context;
        // notifyDataSetChanged then rebinds every tile.
        context = fragment.getContext();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only OptionPrivateViewHolder
        // instances.
        bindOption((OptionPrivateViewHolder) holder, position);
    }


}
