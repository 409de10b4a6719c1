/*
 * Fragment built through newInstance, whose Bundle carries the soat flag into onCreateView. There
 * the flag picks the preference key, and the WebView client ties the spinner to the page load.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.databinding.LayoutPersonalDataConditionsFragmentBinding;

/**
 * Shows the personal data treatment conditions, HTML kept in "MyPrefsFile" from the remote
 * settings: the SOAT text (PERSONAL_DATA_SOAT_PREF) when built with soat true, the general text
 * (PERSONAL_DATA_PREF) otherwise. The progress bar shows until the page has loaded.
 */
public class PersonalDataConditionsFragment extends Fragment {

    private static final String ARG_SOAT = "soat";

    public PersonalDataConditionsFragment() {
        // Required empty public constructor
    }

    /**
     * Passing the flag through setArguments rather than a constructor lets the system recreate the
     * fragment with its flag after a configuration change or process death.
     */
    public static PersonalDataConditionsFragment newInstance(boolean soat) {
        PersonalDataConditionsFragment fragment = new PersonalDataConditionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SOAT, soat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declared final because the anonymous WebViewClient below captures it to hide the
        // spinner.
        final LayoutPersonalDataConditionsFragmentBinding binding =
                LayoutPersonalDataConditionsFragmentBinding.inflate(inflater, container, false);
        // Missing arguments, as when the fragment is created through the empty constructor, fall
        // back to the general text.
        boolean soat = getArguments() != null && getArguments().getBoolean(ARG_SOAT);

        SharedPreferences prefs = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String html = prefs.getString(soat ? "PERSONAL_DATA_SOAT_PREF" : "PERSONAL_DATA_PREF", "");

        binding.progressLoad.setVisibility(View.VISIBLE);
        // The client is set before loading, so the callback is in place when the first page
        // finishes; onPageFinished runs on the UI thread, where changing visibility is allowed.
        binding.webviewPData.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressLoad.setVisibility(View.GONE);
            }
        });
        // Unlike loadData, loadDataWithBaseURL takes the HTML unencoded, so characters such as #
        // or % in the stored text need no escaping.
        binding.webviewPData.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        return binding.getRoot();
    }
}
