/*
 * Shows the terms-and-conditions HTML kept in the "MyPrefsFile" preferences under
 * TERMS_CONDITIONS_PREF, rendered in a WebView with a transparent background. onCreateView looks
 * up the layout's views and loads the stored HTML. A missing entry falls back to "", which gives
 * an empty page. As in the sign-in screen, the host must implement FragmentInteractionListener,
 * and the fragment is on the app event bus only between onResume and onPause.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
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
 * The host must implement FragmentInteractionListener, which onAttach checks.
 */
public class TermsAndConditionsFragment extends Fragment implements View.OnClickListener {

    Unbinder unbinder;

    private TextView firstParagraph;
    private TextView secondParagraph;
    private TextView thirdParagraph;
    private TextView fourthParagraph;
    private TextView fifthParagraph;
    private TextView sixthParagraph;
    private TextView seventhParagraph;
    private TextView eighthParagraph;
    private TextView ninthParagraph;
    private TextView tenthParagraph;
    private TextView eleventhParagraph;
    private WebView webView;

    private FragmentInteractionListener listener;
    private Axa_ViewModel viewModel;

    private final String successAction = "success";
    private final String failureAction = "failure";


    /**
     * Takes no arguments, because the content comes from SharedPreferences when the view is
     * created.
     */
    public static TermsAndConditionsFragment newInstance() {
        TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException for a host without the listener interface, so a wrong host
        // fails at attach time rather than later.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.termsLayout, container, false);

        unbinder = ButterKnife.bind(this, view);

        firstParagraph = view.findViewById(ItemIds.termsFirstParagraph);
        secondParagraph = view.findViewById(ItemIds.termsSecondParagraph);
        thirdParagraph = view.findViewById(ItemIds.termsThirdParagraph);
        fourthParagraph = view.findViewById(ItemIds.termsFourthParagraph);
        fifthParagraph = view.findViewById(ItemIds.termsFifthParagraph);
        sixthParagraph = view.findViewById(ItemIds.termsSixthParagraph);
        seventhParagraph = view.findViewById(ItemIds.termsSeventhParagraph);
        eighthParagraph = view.findViewById(ItemIds.termsEighthParagraph);
        ninthParagraph = view.findViewById(ItemIds.termsNinthParagraph);
        tenthParagraph = view.findViewById(ItemIds.termsTenthParagraph);
        eleventhParagraph = view.findViewById(ItemIds.termsEleventhParagraph);

        webView = view.findViewById(ItemIds.termsWebView);
        // A fully transparent ARGB color lets the layout's background show through behind the
        // HTML.
        webView.setBackgroundColor(0x00000000);

        SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Reads the same preferences file that the sign-in screen writes to. An absent key gives
        // "".
        String html = prefs.getString("TERMS_CONDITIONS_PREF", "");

        try {
            // Loads the HTML as a UTF-8 text/html string, with an empty base URL and history URL.
            webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        } catch (Exception e) {
            // Any exception from loading is shown to the user as a long toast containing the
            // exception text, and the view is still returned.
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
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on the bus each time the fragment resumes and hides the soft keyboard that the
        // previous screen may have left open.
        App.getInstance().getRepository().getEventBus().register(this);
        General.hideKeyboard(getActivity());
    }

}
