/*
 * Welcome screen with a single start button. Tapping it records in "MyPrefsFile" that the welcome
 * has been seen ("primeraVez" set to "ok") and then asks the hosting SignInActivity to reset to
 * its home screen. The host must implement FragmentInteractionListener, and the click handler also
 * casts it to SignInActivity. The fragment joins the app event bus only between onResume and
 * onPause and hides the keyboard on each resume.
 */
package com.ixnerio.customers.Views.Fragments.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Login.SignInActivity;
import com.ixnerio.customers.Views.Util.General;

import listeners.FragmentInteractionListener;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WellcomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WellcomeFragment extends Fragment implements View.OnClickListener {

    private FragmentInteractionListener listener;
    private Button button;
    private Axa_ViewModel viewModel;
    Unbinder unbinder;

    public static WellcomeFragment newInstance() {
        WellcomeFragment fragment = new WellcomeFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        SharedPreferences preferences;
        int resId = v.getId();
        // Only the start button is handled; clicks from any other view are ignored.
        if(resId == ItemIds.startButton) {
            preferences = requireActivity().getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("primeraVez", "ok");
            // apply writes in the background, but the new value is readable from these preferences
            // immediately, before resetToHome runs.
            editor.apply();

            ((SignInActivity) requireActivity()).resetToHome();
        }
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
        View rootView = inflater.inflate(LayoutIds.fragment_wellcome, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        // This fragment is registered as the button's click handler, which routes taps to onClick.
        button = (Button) rootView.findViewById(ItemIds.startButton);
        button.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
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
        App.getInstance().getRepository().getEventBus().register(this);
        // Hides any soft keyboard left open by the previous screen each time this one resumes.
        General.hideKeyboard(getActivity());
    }
}
