/*
 * Query form for another vehicle, with a document type spinner, an identification or policy number
 * field, a plate field and a query button. Each text field has a TextWatcher that marks it as
 * required and calls back onTextChange, which reruns validarEstadoCampos without showing messages.
 * That method enables the button only when neither field nor the spinner adapter reports an error.
 * A button click must pass a one-second debounce; lanzarConsultar then checks the network and
 * revalidates with errors shown, or shows a no-internet dialog when offline. The host must
 * implement OnPushingNewFragmentListener, and the fragment is on the app bus only while resumed.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;

import java.util.ArrayList;

import logging.AppLogger;

import assistance.ViewIds;
import assistance.LayoutIds;

public class OtroVehiculoFragment extends Fragment implements View.OnClickListener, TextWatcherInterface {

    private Button consultarButton;
    private EditText txtNumeroIdentificacionPoliza;
    private EditText txtPlacaVehiculo;
    private TextView lblTipoIdentificacion;
    private TextView lblPlacaVehiculo;
    private TextView lblNumeroIdentificacionPoliza;
    private AppCompatSpinner documentTypeSpinner;
    private TextWatcher wtxtNumeroIdentificacionPoliza;
    private TextWatcher wtxtPlacaVehiculo;
    private OnPushingNewFragmentListener fragmentListener;
    /**
     * Elapsed-realtime milliseconds of the last click that was accepted; starting at zero lets the
     * first click through once the device has been up for over a second.
     */
    private long mLastClickTime = 0;

    private String documentTypePlaceholder = "Selecciona";
    private SpinnerAdapter documentTypeAdapter;


    private void cargarObjetos(View v) {
        lblTipoIdentificacion = v.findViewById(ViewIds.lblTipoIdentificacion);
        lblPlacaVehiculo = v.findViewById(ViewIds.lblPlacaVehiculo);
        lblNumeroIdentificacionPoliza = v.findViewById(ViewIds.lblNumeroIdentificacionPoliza);

        txtNumeroIdentificacionPoliza = v.findViewById(ViewIds.txtNumeroIdentificacionPoliza);
        // The watcher reports changes back through this fragment's onTextChange and shows its
        // message in the matching label; setValidaObligatorio makes an empty field an error.
        wtxtNumeroIdentificacionPoliza = new TextWatcher(getContext(), txtNumeroIdentificacionPoliza, this, lblNumeroIdentificacionPoliza, null,null);
        wtxtNumeroIdentificacionPoliza.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        txtNumeroIdentificacionPoliza.addTextChangedListener(wtxtNumeroIdentificacionPoliza);


        documentTypeSpinner = v.findViewById(ViewIds.spinnerTipoIdentificacion);
        // The adapter starts with an empty list and is filled by loadNameSpinner below;
        // lblTipoIdentificacion receives its required-field message.
        documentTypeAdapter = new SpinnerAdapter(getContext(), R.layout.layout_core_item_spinner_gray, new ArrayList<>(), lblTipoIdentificacion, getResources().getString(R.string.error_requiered));
        documentTypeSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                GeneralCore.hideSoftKeyboard(getActivity());
                // Returning false leaves the touch unconsumed, so the spinner still opens after
                // the keyboard is hidden.
                return false;
            }
        });
        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GeneralCore.hideSoftKeyboard(getActivity());
                // Position 0 is the placeholder, so only a real choice is recorded. The fields are
                // then checked without messages, and after that the adapter shows its own
                // validation state.
                if (position > 0) {
                    documentTypeAdapter.setSelectedItem(position);
                    validarEstadoCampos(false);
                    documentTypeAdapter.validateItem(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        documentTypeAdapter.loadNameSpinner("generic_document_type_list");
        documentTypeSpinner.setAdapter(documentTypeAdapter);

        txtPlacaVehiculo = v.findViewById(ViewIds.txtPlacaVehiculo);
        wtxtPlacaVehiculo = new TextWatcher(getContext(),txtPlacaVehiculo , this, lblPlacaVehiculo, null, null);
        wtxtPlacaVehiculo.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        txtPlacaVehiculo.addTextChangedListener(wtxtPlacaVehiculo);

        consultarButton = v.findViewById(ViewIds.actionButton);
        consultarButton.setOnClickListener(this);

        // The button starts disabled; only validarEstadoCampos enables it, and only once every
        // input passes.
        GeneralCore.cambiarEstadoButton(getContext(), consultarButton, false);
    }


    private void validarEstadoCampos(boolean showError) {

        // Each validator runs before its error flag is read below, so the flags reflect the
        // current text and selection.
        wtxtPlacaVehiculo.validar(showError);
        wtxtNumeroIdentificacionPoliza.validar(showError);
        documentTypeAdapter.validateItem(showError);

        // A single error keeps the button disabled; for example, a filled number with an empty
        // plate leaves it off, because the plate watcher is marked required.
        if ( (wtxtPlacaVehiculo.getConError()
                || wtxtNumeroIdentificacionPoliza.getConError()
                || documentTypeAdapter.isConError()) ) {
            GeneralCore.cambiarEstadoButton(getContext(), consultarButton, false);
        } else {
            GeneralCore.cambiarEstadoButton(getContext(), consultarButton, true);
        }
    }

    public void lanzarConsultar() {
        if(GeneralCore.isNetworkAvailable(getActivity()))
        {
            // Passing true makes each validator display its message, unlike the silent checks that
            // run while typing.
            validarEstadoCampos(true);

            if (!wtxtPlacaVehiculo.getConError() && !wtxtNumeroIdentificacionPoliza.getConError()
                    && !documentTypeAdapter.isConError()) {
            }
        } else {
            // When offline, a dialog with the NO_INTERNET_ID id and one accept button is shown;
            // the empty dialogWindowInterface below ignores the press.
            GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogWindowInterface,false, null);
        }
    }

    private final DialogWindowInterface dialogWindowInterface = (buttonTouched, dialogId, TAG) -> {

    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPushingNewFragmentListener) {
            fragmentListener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // A click within 1000 ms of the last accepted one is dropped; after an accepted click at
        // 5000 ms, a click at 5600 is ignored and one at 6100 runs.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        if (v.getId() == ViewIds.actionButton) {
            lanzarConsultar();
        }
        // Updated only for accepted clicks, so a burst of ignored taps does not extend the wait.
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_ASSISTANCE_MAIN_UNIQUE - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragmentOtroVehiculo, container, false);
        cargarObjetos(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered here and registered in onResume, so bus events arrive only while the
        // fragment is resumed.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }

    @Override
    public void onTextChange(EditText editText) {
        // Every edit rechecks all inputs without showing messages, only to update the button
        // state.
        validarEstadoCampos(false);
    }
}
