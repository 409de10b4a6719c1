/*
 * Keeps its own label list apart from ArrayAdapter's storage and overrides count and item lookup
 * to read it. Every row, closed or in the drop-down, is inflated fresh by bindRow, which sets the
 * label and picks primary or gray text. getView decides the color by the highlighted flag, and
 * getDropDownView decides it by selectedPosition.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnerio.customers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of labels whose rows are inflated from the given layout (its TextView
 * spinner_item_text shows the label). With no items it shows the default label alone. The
 * selected position is marked in the drop-down list, and while highlighted the closed spinner
 * shows its label in the primary color instead of gray.
 */
public class LabeledSpinnerAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final int layout;
    private final List<String> items = new ArrayList<>();
    /**
     * This label is shown as the single entry whenever items is empty, at any position asked for.
     */
    private String defaultLabel = "";
    private int selectedPosition = 0;
    private boolean highlighted = false;

    public LabeledSpinnerAdapter(Context context, int layout, List<String> items) {
        super(context, layout);
        this.context = context;
        this.layout = layout;
        this.items.addAll(items);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the spinner has the default label to show.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public String getItem(int position) {
        // With items empty, every position maps to the default label, which is why getCount never
        // returns zero.
        return items.isEmpty() ? defaultLabel : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View bindRow(int position, ViewGroup parent, boolean marked) {
        View row = LayoutInflater.from(context).inflate(layout, parent, false);
        TextView label = row.findViewById(R.id.spinner_item_text);
        label.setText(getItem(position));
        label.setTextColor(context.getResources().getColor(marked
                ? customers.ixnerio.com.core.R.color.colorPrimary
                : customers.ixnerio.com.core.R.color.GrisPolvo));
        return row;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The closed spinner's color depends only on highlighted, not on which position is
        // showing.
        return bindRow(position, parent, highlighted);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Position 0 is never marked, even when selected. With selectedPosition 2 only row 2 is
        // primary; with selectedPosition 0 every row is gray.
        return bindRow(position, parent, position == selectedPosition && position != 0);
    }
}
