/*
 * Feeds a Spinner with a list of strings, drawing both the closed view and the drop-down rows from
 * one gray item layout. It also tracks a selected index and an error state. Index 0 acts as the
 * placeholder: it is never highlighted in the drop-down, and validateItem flags it as an error.
 * getView remembers the spinner's parent view so that updateState can later swap its border
 * drawable and show or hide the error TextView. loadNameSpinner fills the list from the
 * document-type container for a customer.
 */
package customers.ixnerio.com.core.Views.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    /**
     * The adapter's own copy of the entries. getCount and getItem read this list, not the
     * ArrayAdapter storage, which stays empty because the super constructor is given no data.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Changed only through setSelectedItem; the adapter does not follow the Spinner's own
     * selection.
     */
    private int selectedItem = 0;
    private boolean conError = false;
    /**
     * Set on each getView call and null until the spinner has drawn once, which updateState checks
     * for.
     */
    private ViewGroup parent;
    private TextView tvError;
    private String msgError;
    private final DocumentTypeContainer  instance = DocumentTypeContainer.INSTANCE;
    /**
     * After loadNameSpinner this list is index-aligned with items, so a selected position maps to
     * its model.
     */
    public List<TypeDocumentModel> documentTypeList = new ArrayList<>();
    private Context context;

    /**
     * Constructor de la subclase
     */
    public SpinnerAdapter(Context context, int resource, List<String> items, TextView tvError, String msgError) {
        super(context, resource);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items.addAll(items);
        this.tvError = tvError;
        this.msgError = msgError;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public TextView getView(final int position, final View convertView, final ViewGroup parent) {
        // A fresh view is inflated on every call; convertView is not reused.
        TextView selectedItemView = (TextView) inflater.inflate(R.layout.layout_core_item_spinner_gray, parent, false);

        selectedItemView.setTextColor(context.getResources().getColor(R.color.GrisPolvo));
        selectedItemView.setBackgroundColor(context.getResources().getColor(R.color.White));

        selectedItemView.setText(getItem(position).toString());

        this.parent = parent;
        return selectedItemView;
    }

    @Override
    public TextView getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        TextView dropDownView = (TextView) inflater.inflate(R.layout.layout_core_item_spinner_gray, parent, false);
        // A position past the list leaves the row blank instead of throwing.
        if (getCount() > position) {
            // For example, with selectedItem 3, row 3 gets primary-colored text on GrisArena. Row
            // 0 never gets this style, even when it is selected.
            if (position == selectedItem && position != 0) {
                dropDownView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                dropDownView.setBackgroundColor(context.getResources().getColor(R.color.GrisArena));
            } else {
                dropDownView.setTextColor(context.getResources().getColor(R.color.GrisPolvo));
                dropDownView.setBackgroundColor(context.getResources().getColor(R.color.White));
            }

            dropDownView.setText(getItem(position).toString());

        }

        // Resets the drop-down container to the normal border drawable each time a row is drawn.
        parent.setBackground(context.getResources().getDrawable(R.drawable.background_spinner_border));

        return dropDownView;
    }

    public List<String> getItemList() {
        return new ArrayList<>(items);
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public boolean isConError() {
        return conError;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * manual decides whether an error is made visible; clearing an error happens either way.
     */
    public void validateItem(boolean manual) {
        conError = (selectedItem == 0);

        updateState(msgError, manual);
    }

    private void updateState(String msgError, boolean manual) {
        // There are three outcomes. An error with manual shows the error border and message. No
        // error restores the normal border and hides the message. An error without manual changes
        // nothing, so a silent check leaves the screen as it is.
        if (conError && manual) {
            if (parent != null) parent.setBackground(context.getResources().getDrawable(R.drawable.background_spinner_error));
            if (tvError != null && !msgError.equals("")) {
                tvError.setText(msgError);
                tvError.setVisibility(View.VISIBLE);
            }
        } else if (!conError) {
            if (parent != null) parent.setBackground(context.getResources().getDrawable(R.drawable.background_spinner));
            if (tvError != null) tvError.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the flag and redraws the rows; unlike updateState, it does not touch the border
     * or the error text.
     */
    public void setConError(boolean conError) {
        this.conError = conError;

        notifyDataSetChanged();
    }

    public void addItem(String item) {
        items.add(item);
    }

    /**
     * Neither this method nor addItem calls notifyDataSetChanged, so an attached Spinner picks up
     * the change on its next redraw.
     */
    public void setItemList(List<String> itemList) {
        items.clear();
        items.addAll(itemList);
    }

    /**
     * Replaces both items and documentTypeList together, so name i in the spinner corresponds to
     * model i.
     */
    public void loadNameSpinner(String customer){
        List<TypeDocumentModel> listTypeDocument= instance.getInstanceDocumentType().getDocumentTypeByCustomer(customer);
        ArrayList<String> list=new ArrayList<>();
        for (int i = 0; i < listTypeDocument.size(); i++) {
            list.add(listTypeDocument.get(i).getName());
        }
        setItemList(list);
        documentTypeList=listTypeDocument;
    }
}
