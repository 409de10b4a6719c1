/*
 * Wraps a spinner, an error label and a type icon from a layout, and fills the spinner with the
 * values of the document list read through GeneralCore. loadNameSpinner maps each Results item to
 * its value and passes the names to setSpinnerList, which builds a new adapter. It keeps the
 * Results themselves in documentTypeList. getSelectedItemName and getSelectedItemPosition read the
 * spinner, while selectedItem is a separate number that only setSelectedItem changes.
 */
package customers.ixnerio.com.core.Views.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Results;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.util.GeneralCore;

import java.util.ArrayList;
import java.util.List;

public class SpinnerNewRegisterItem extends ConstraintLayout {

    private AppCompatSpinner spinner;
    private TextView error;
    private ImageView tipo_icono;
    private SpinnerAdapter spinnerAdapter;
    private final DocumentTypeContainer instance = DocumentTypeContainer.INSTANCE;
    public  List<Results> documentTypeList;
    /**
     * Starts at 0 and is never synced with the spinner, so it reflects only what setSelectedItem
     * last stored.
     */
    private int selectedItem = 0;

    public SpinnerNewRegisterItem (Context context) {
        super(context);
        init(context);
    }

    public SpinnerNewRegisterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpinnerNewRegisterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context,R.layout.item_component_spinner_new_registro,this);
        loadObjects();
    }

    private void loadObjects() {
        spinner = (AppCompatSpinner)findViewById(R.id.spinner);
        error = (TextView)findViewById(R.id.error);
        tipo_icono = (ImageView) findViewById(R.id.tipo_icono);
    }

    public int getSelectedItem() {
        return selectedItem;
    }
    /**
     * Needs an adapter, so call it only after a list has been loaded. It returns the adapter's
     * item at the spinner position when that position lies within the size of the adapter's
     * documentTypeList. Otherwise it returns null, for example for the -1 position of a spinner
     * with no selection.
     */
    public String getSelectedItemName() {
        int selectedItemPosition = spinner.getSelectedItemPosition();
        if (selectedItemPosition >= 0 && selectedItemPosition < spinnerAdapter.documentTypeList.size()) {
            return spinnerAdapter.getItemList().get(selectedItemPosition);
        }
        return null;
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
     * It assumes the stored list holds Results. On a null or empty list, the previous
     * adapter and documentTypeList stay and only the error is shown. Otherwise the values are
     * added in order, so position i maps to documentTypeList.get(i).
     */
    public void loadNameSpinner(final String customer) {
       List<Results> documentTypeUseCase = GeneralCore.getListDocument(getContext());
        if  (documentTypeUseCase != null && !documentTypeUseCase.isEmpty()) {
            ArrayList<String> options = new ArrayList<>();
            for (Results item : documentTypeUseCase) {
                options.add(item.getValue());
            }
            setSpinnerList(options);
            documentTypeList = documentTypeUseCase;
        } else {
            showError("No documents available");
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public void setSelectedItem(int item) {
        selectedItem = item;
    }

    public void setSpinnerAdapter(SpinnerAdapter spinnerAdapter) {
        this.spinnerAdapter = spinnerAdapter;
    }

    public void setSpinnerList(ArrayList<String> itemList) {
        spinnerAdapter = new SpinnerAdapter(getContext(), R.layout.layout_core_item_spinner_gray, new ArrayList<>(), error,getResources().getString(R.string.error_requiered));
        spinnerAdapter.setItemList(itemList);
        // Logs the loaded names under the SpinnerSelection tag on every load.
        Log.d("SpinnerSelection", "Lista cargada: " + spinnerAdapter.getItemList());
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * The icon becomes visible each time a resource is set, and nothing in this class hides it
     * again.
     */
    public void setTipoIcono(int resourceId) {
        tipo_icono.setImageResource(resourceId);
        tipo_icono.setVisibility(VISIBLE);
    }

    /**
     * @param message
     * Error text; a non-empty message marks the spinner with a red border.
     */
    public void showError(String message) {
        // message must not be null. A non-empty message stores the text but keeps the label
        // hidden. An empty message hides the label and leaves the spinner's background as it is,
        // so a red border set earlier stays until something else replaces it.
        if (!message.equals("")) {
            error.setText(message);
            error.setVisibility(GONE);
            spinner.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        } else {
            error.setVisibility(GONE);
        }
    }
}
