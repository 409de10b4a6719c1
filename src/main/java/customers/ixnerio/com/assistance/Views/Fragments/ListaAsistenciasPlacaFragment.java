/*
 * Lets the user look up assistances by vehicle plate. A custom TextWatcher checks the plate field
 * on each edit: the field is required and needs at least 6 characters. It calls back onTextChange,
 * which runs the check again and turns the search button on or off. onClick ignores taps that come
 * within one second of the last accepted one. It submits only while the button is activated,
 * passing the field text to ListAssistancesActivity.requestAssistancesByPlate.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.assistance.Views.Activities.ListAssistancesActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;

import logging.AppLogger;

import resources.ViewIds;
import resources.LayoutIds;

public class ListaAsistenciasPlacaFragment extends Fragment implements View.OnClickListener, TextWatcherInterface {

    private EditText plateEditText;
    private Button searchButton;
    private TextView errorText;
    private TextWatcher plateTextWatcher;
    /**
     * Holds the SystemClock.elapsedRealtime value, in milliseconds, of the last click that passed
     * the one-second check; it is 0 until the first such click.
     */
    private long lastClickTime = 0;


    /**
     * Clears focus before handing the raw, untrimmed field text to the hosting activity, which
     * must be a ListAssistancesActivity.
     */
    private void submitPlate(){
        eliminarFoco();
        ((ListAssistancesActivity)requireActivity()).requestAssistancesByPlate(plateEditText.getText().toString());

    }

    public static ListaAsistenciasPlacaFragment newInstance() {
        ListaAsistenciasPlacaFragment fragment = new ListaAsistenciasPlacaFragment();

        return fragment;
    }

    private void cargarObjetos(View view){

        plateEditText = (EditText)view.findViewById(ViewIds.assistance_plate_value_edittext);
        errorText = (TextView)view.findViewById(ViewIds.assistance_error_text);
        // Uses the core util TextWatcher, not android.text.TextWatcher. It reports back through
        // TextWatcherInterface and writes its messages into errorText.
        plateTextWatcher = new customers.ixnerio.com.core.util.TextWatcher(getContext(),plateEditText, this,errorText, null, null);
        plateTextWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        // With this rule a five-character plate such as "ABC12" fails, and a six-character one
        // passes the length check.
        plateTextWatcher.setLongitudMinima(6,getResources().getString(R.string.error_minlen));
        plateEditText.addTextChangedListener(plateTextWatcher);

        searchButton = (Button)view.findViewById(ViewIds.assistance_search_button);
        searchButton.setOnClickListener(this);
    }
    private void validarEstadoCampos(){

        // Runs validation first, then reads getConError to decide whether the button is switched
        // on or off.
        plateTextWatcher.validar(true);
        if(!plateTextWatcher.getConError()){
            GeneralCore.cambiarEstadoButton(getContext(),searchButton, true);
        }else{
            GeneralCore.cambiarEstadoButton(getContext(),searchButton, false);
        }
    }

    public void eliminarFoco(){
        plateEditText.clearFocus();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // A click on an inactive button does nothing but still resets lastClickTime below, which
        // starts a new one-second window.
        if(v.getId() == ViewIds.assistance_search_button && searchButton.isActivated()){
            submitPlate();
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_LIST_PLATE - CREATE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(LayoutIds.fragment_assistance_plate,container,false);
        cargarObjetos(mView);
        return mView;
    }

    @Override
    public void onTextChange(EditText myEditText) {
        validarEstadoCampos();
    }
}
