/*
 * Shows the personal-data treatment conditions as HTML in a WebView. The markup comes from the
 * "PERSONAL_DATA_PREF" entry of the "MyPrefsFile" shared preferences. The host activity must
 * implement FragmentInteractionListener, which is checked when the fragment attaches. The fragment
 * is registered on the repository event bus only between onResume and onPause, and the views bound
 * through ButterKnife in onCreateView are released in onDestroyView.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Util.General;

import listeners.FragmentInteractionListener;

/**
 * Fragment con las condiciones para el tratamiento de datos personales
 */

public class PersonalDataConditionsFragment extends Fragment implements View.OnClickListener {

    private FragmentInteractionListener listener;
    private Axa_ViewModel viewModel;

    Unbinder unbinder;

    private final String successValue = "success";
    private final String failureValue = "failure";

    public PersonalDataConditionsFragment() {
        // Required empty public constructor
    }

    public static PersonalDataConditionsFragment newInstance() {
        return new PersonalDataConditionsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentInteractionListener makes attaching fail at once
        // with a RuntimeException naming the host, not later when the listener is first used.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to the activity.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragmentPersonalDataConditions, container, false);

        unbinder = ButterKnife.bind(this, view);

        WebView webView = view.findViewById(ItemIds.personalDataWebView);

        // The stored HTML is used as it is; when the key is absent, the empty default loads a
        // blank page.
        SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String personalDataConditionStr = prefs.getString("PERSONAL_DATA_PREF", "");

        try {
            // With an empty base URL the string is loaded directly as UTF-8 HTML. Any exception is
            // shown in a long toast with its text, and the view is still returned.
            webView.loadDataWithBaseURL("", personalDataConditionStr, "text/html", "UTF-8", "");
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so the fragment receives bus events only while
        // it is in the foreground.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        App.getInstance().getRepository().getEventBus().register(this);
        // Hides the soft keyboard on every resume.
        General.hideKeyboard(getActivity());

    }

}
