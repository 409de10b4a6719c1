/*
 * Shows a call dialog whose message, OK, cancel and call buttons are driven by strings passed to
 * newInstance or swapParams, where an empty string hides the matching view. On inflation,
 * cargarObjetos looks up the widgets, makes this fragment their click listener and runs loadParams
 * to apply the stored values. A click does not act on its own: it is reported to the
 * OnCallFragmentAction callback with a button constant, the phone number and the action id. The
 * host context must implement OnPushingNewFragmentListener, and the fragment is registered on the
 * app's event bus only between onResume and onPause.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.OnCallFragmentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.util.ConstantListCore;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import logging.AppLogger;

/**
 * A simple {@link Fragment} subclass.
 */
public class DialogCallFragment extends Fragment implements View.OnClickListener {

    private TextView mensage_call;
    private Button button_ok;
    private OnPushingNewFragmentListener onPushingNewFragmentListener;
    private OnCallFragmentAction callback;
    private String phoneNumber;
    private String mensage_call_text;
    private String button_ok_text;
    private String button_cancel_text;
    private Button button_cancel;
    private String actionId;

    private TextView call_button;

    private PulsatorLayout pulsator;

    private Boolean objetosCargados = false;

    public DialogCallFragment() {
        // Required empty public constructor
    }

    /**
     * Must run after inflation and before loadParams, because loadParams uses every widget found
     * here. The pulsator animation is started in every case and is only hidden later when there is
     * no phone number.
     */
    private void cargarObjetos(View v) {
        mensage_call = v.findViewById(R.id.mensage_call);

        pulsator = (PulsatorLayout) v.findViewById(R.id.pulsator);
        pulsator.start();

        call_button = v.findViewById(R.id.call_button);
        call_button.setOnClickListener(this);

        button_ok = v.findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);

        button_cancel = v.findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(this);


        objetosCargados = true;

        loadParams();
    }

    /**
     * Parameters are kept in plain fields rather than an arguments Bundle. All four strings must
     * be non-null, because loadParams calls equals on each of them.
     */
    public static DialogCallFragment newInstance(OnCallFragmentAction callback, String mensage_call_text, String button_ok_text, String button_cancel_text, String phoneNumber, String actionId) {

        DialogCallFragment fragment = new DialogCallFragment();

        fragment.callback = callback;

        fragment.phoneNumber = phoneNumber;

        fragment.mensage_call_text = mensage_call_text;

        fragment.button_ok_text = button_ok_text;

        fragment.button_cancel_text = button_cancel_text;

        fragment.actionId = actionId;

        return fragment;
    }

    /**
     * Maps each stored string onto its view: "" hides the view and any other text is shown. The
     * cancel background depends on the OK text: for example, button_ok_text "" hides OK and gives
     * cancel background_only_top_boder, while any other text gives it background_top_left_boder.
     * An empty phoneNumber hides both the call button and the pulsator.
     */
    public void loadParams() {

        if (mensage_call_text.equals("")) {
            mensage_call.setVisibility(View.GONE);
        } else {
            mensage_call.setText((mensage_call_text));
            mensage_call.setVisibility(View.VISIBLE);
        }

        if (button_ok_text.equals("")) {
            button_ok.setVisibility(View.GONE);
            button_cancel.setBackground(getResources().getDrawable(R.drawable.background_only_top_boder));
        } else {
            button_ok.setText((button_ok_text));
            button_ok.setVisibility(View.VISIBLE);
            button_cancel.setBackground(getResources().getDrawable(R.drawable.background_top_left_boder));
        }

        if (button_cancel_text.equals("")) {
            button_cancel.setVisibility(View.GONE);
        } else {
            button_cancel.setText((button_cancel_text));
            button_cancel.setVisibility(View.VISIBLE);
        }

        if (phoneNumber.equals("")) {
            call_button.setVisibility(View.GONE);
            pulsator.setVisibility(View.GONE);
        } else {
            call_button.setVisibility(View.VISIBLE);
            pulsator.setVisibility(View.VISIBLE);
        }
    }

    public void setOnPushingNewFragmentListener(OnPushingNewFragmentListener onPushingNewFragmentListener) {
        this.onPushingNewFragmentListener = onPushingNewFragmentListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Throws if the host does not implement OnPushingNewFragmentListener, so this fragment can
     * only attach to such a host. The reference is cleared again in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPushingNewFragmentListener) {
            this.onPushingNewFragmentListener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The three id checks are independent and at most one matches. The callback decides what each
     * button does, so it must have been set through newInstance or swapParams before any click.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.call_button) {
            callback.onCallFragmentAction(ConstantListCore.FRAGMENT_CALL_BUTTON_PHONE, phoneNumber, actionId);
        }

        if (view.getId() == R.id.button_ok) {
            callback.onCallFragmentAction(ConstantListCore.FRAGMENT_CALL_BUTTON_OK, phoneNumber, actionId);
        }

        if (view.getId() == R.id.button_cancel) {
            callback.onCallFragmentAction(ConstantListCore.FRAGMENT_CALL_BUTTON_CANCEL, phoneNumber, actionId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_CALL - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_core_fragment_dialog_call, container, false);
        cargarObjetos(v);
        return v;
    }

    /**
     * Replaces the stored callback and texts on an existing instance without touching the views.
     * The new values appear only when loadParams runs next, either from the next inflation or from
     * a direct call.
     */
    public void swapParams(OnCallFragmentAction callback, String mensage_call_text, String button_ok_text, String button_cancel_text, String phoneNumber, String actionId) {

        this.callback = callback;

        this.phoneNumber = phoneNumber;

        this.mensage_call_text = mensage_call_text;

        this.button_ok_text = button_ok_text;

        this.button_cancel_text = button_cancel_text;

        this.actionId = actionId;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.onPushingNewFragmentListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so bus events reach the fragment only while it
        // is resumed.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);

    }

}
