/*
 * Shows one action button that opens an assistance form, chosen by which host activity is current.
 * A click goes through onClick to lanzarFormulario. That method asks GeneralCore for the current
 * activity name and tells the matching activity type to show its loading screen with that form's
 * title string. The host must implement OnPushingNewFragmentListener. The fragment is registered
 * on the app's event bus only between onResume and onPause.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import customers.ixnerio.com.assistance.Views.Activities.CerrajeriaActivity;
import customers.ixnerio.com.assistance.Views.Activities.ConductorActivity;
import customers.ixnerio.com.assistance.Views.Activities.MeaccidenteActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.util.GeneralCore;

import logging.AppLogger;

import assistance.ViewIds;
import assistance.LayoutIds;
import assistance.StringIds;

public class MainUniqueFragment extends Fragment implements View.OnClickListener {


    private Button solicitudBTN;

    private OnPushingNewFragmentListener mListener;

    private FragmentActivity activity;


    @Override
    public void onAttach(Activity activity) {
        // Stored as a FragmentActivity so lanzarFormulario can pass it to
        // GeneralCore.getCurrentActivity; it is assigned before the superclass call.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the listener makes attaching fail at once with a RuntimeException,
        // rather than later when the listener is used.
        if (context instanceof OnPushingNewFragmentListener) {
            mListener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void cargarObjetos(View v) {
        solicitudBTN = v.findViewById(ViewIds.actionButton);
        // The fragment itself handles the click, and onClick filters by view id before acting.
        solicitudBTN.setOnClickListener(this);
    }

    public void lanzarFormulario() {
        String currentActivity = GeneralCore.getCurrentActivity(activity);
        // Each case casts requireActivity() to the activity class named by the string, so the
        // returned name must match the real host type; a name matching no case does nothing.
        switch (currentActivity) {
            case "ACTIVITY_CONDUCTOR":
                ((ConductorActivity) requireActivity()).showCarLoading(null, "", "", getResources().getString(StringIds.formularioConductor));
                break;
            case "ACTIVITY_CERRAJERIA":
                ((CerrajeriaActivity) requireActivity()).showCarLoading(null, "", "", getResources().getString(StringIds.formularioCerrajeria));
                break;
            case "ACTIVITY_MEACCIDENTE":
                ((MeaccidenteActivity) requireActivity()).showCarLoading(null, "", "", getResources().getString(StringIds.formularioMeaccidente));
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.actionButton) {
            lanzarFormulario();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_ASSISTANCE_MAIN_UNIQUE - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentMainUnique, container, false);
        cargarObjetos(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment stops holding the listener.
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so bus events reach this fragment only while
        // it is resumed.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }
}
