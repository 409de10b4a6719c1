/*
 * Wraps a spinner and an error label inflated from a layout, and fills the spinner with the names
 * of the document types that DocumentTypeContainer returns for a customer. loadNameSpinner builds
 * the name list and hands it to setSpinnerList, which creates a fresh adapter tied to the error
 * label. It then keeps the full models in documentTypeList so that a spinner position can be
 * mapped back to its model.
 */
package customers.ixnerio.com.core.Views.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItem extends ConstraintLayout {

    private AppCompatSpinner spinner;
    private TextView error;
    private SpinnerAdapter spinnerAdapter;

    private final DocumentTypeContainer instance = DocumentTypeContainer.INSTANCE;

    public  List<TypeDocumentModel> documentTypeList;

    public SpinnerItem (Context context) {
        super(context);
        init(context);
    }

    public SpinnerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpinnerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context,R.layout.item_component_spinner,this);
        loadObjects();
    }

    private void loadObjects() {
        spinner = (AppCompatSpinner)findViewById(R.id.spinner);
        error = (TextView)findViewById(R.id.error);
    }

    public int getSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }

    public SpinnerAdapter getSpinnerAdapter() {
        return spinnerAdapter;
    }

    public void hideError() {
        error.setText("");
        error.setVisibility(GONE);
    }

    /**
     * Names are added in the list's order, so spinner position i shows
     * documentTypeList.get(i).getName(); an empty list yields an adapter with no items.
     */
    public void loadNameSpinner(final String customer) {
        List<TypeDocumentModel> documentTypeUseCase = instance.getInstanceDocumentType().getDocumentTypeByCustomer(customer);
        ArrayList<String> options = new ArrayList<>();
        for (int i = 0, max = documentTypeUseCase.size(); i < max; i++) {
            options.add(documentTypeUseCase.get(i).getName());
        }
        setSpinnerList(options);
        documentTypeList = documentTypeUseCase;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public void setSpinnerAdapter(SpinnerAdapter spinnerAdapter) {
        this.spinnerAdapter = spinnerAdapter;
    }

    public void setSpinnerList(ArrayList<String> itemList) {
        // A new adapter replaces any earlier one, including one set through setSpinnerAdapter, and
        // receives the error label and the required-field message.
        spinnerAdapter = new SpinnerAdapter(getContext(), R.layout.layout_core_item_spinner_gray, new ArrayList<>(), error,getResources().getString(R.string.error_requiered));
        spinnerAdapter.setItemList(itemList);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * @param message
     * Error text to display; an empty message hides the error.
     */
    public void showError(String message) {
        // message must not be null. An empty message only hides the label and leaves its old text,
        // whereas hideError also clears the text.
        if (!message.equals("")) {
            error.setText(message);
            error.setVisibility(VISIBLE);
        } else {
            error.setVisibility(GONE);
        }
    }
}
