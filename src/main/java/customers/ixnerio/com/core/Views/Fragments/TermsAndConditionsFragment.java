/*
 * Works like the personal-data fragment but without a spinner: newInstance stores the soat flag in
 * the arguments, and onCreateView uses it to choose the preference key whose HTML the WebView
 * loads.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.databinding.LayoutTermConditionsFragmentBinding;

/**
 * Shows the terms and conditions, HTML kept in "MyPrefsFile" from the remote settings: the SOAT
 * text (TERMS_CONDITIONS_SOAT_PREF) when built with soat true, the general text
 * (TERMS_CONDITIONS_PREF) otherwise, over the layout's own background.
 */
public class TermsAndConditionsFragment extends Fragment {

    private static final String ARG_SOAT = "soat";

    public TermsAndConditionsFragment() {
        // Required empty public constructor
    }

    /**
     * The Bundle survives fragment recreation, so the chosen text is kept after rotation.
     */
    public static TermsAndConditionsFragment newInstance(boolean soat) {
        TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SOAT, soat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutTermConditionsFragmentBinding binding =
                LayoutTermConditionsFragmentBinding.inflate(inflater, container, false);
        // Without arguments the flag defaults to false and the general terms are shown.
        boolean soat = getArguments() != null && getArguments().getBoolean(ARG_SOAT);

        SharedPreferences prefs = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String html = prefs.getString(soat ? "TERMS_CONDITIONS_SOAT_PREF" : "TERMS_CONDITIONS_PREF", "");

        // Making the WebView transparent before loading lets the layout background show through
        // instead of the WebView's default white.
        binding.webviewTConditions.setBackgroundColor(Color.TRANSPARENT);
        // The HTML goes in unencoded, and a key never saved yields the default, so the WebView
        // still gets a non-null string.
        binding.webviewTConditions.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        return binding.getRoot();
    }
}
