/*
 * Shows the signed-in user's name and initials, taken from the fragment arguments, and offers a
 * logout button that asks for confirmation first. onCreateView reads the names, fills the header
 * views and wires the button to onClick. onClick drops rapid repeat taps and opens a confirmation
 * dialog tagged "logout", whose answer reaches dialogListener, which asks the host activity to log
 * out on a positive reply. The fragment is registered on the repository's event bus only between
 * onResume and onPause.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.MainPrivateActivity;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.firebase.auth.FirebaseAuth;

import customers.ixnerio.com.core.R;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

public class UserDataFragment extends Fragment implements View.OnClickListener, DialogActionListener {

    private RecyclerView recyclerView;
    private Button logoutButton;
    private ProgressBar progressBar;

    private FragmentInteractionListener mListener;

    private final String failureKey = "failure";
    private final String numberFileKey = "numberFile";
    private final String numberIncompleteKey = "numberIncomplete";


    private TextView infoText;
    private TextView initialsText;
    private TextView fullNameText;

    private String phoneNumber;

    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; starting at 0 lets the first
     * tap through once the device has been up longer than a second.
     */
    private long lastClickTime = 0L;

    Unbinder unbinder;

    private Axa_ViewModel viewModel;

    public UserDataFragment() {
        // Required empty public constructor
    }

    public static UserDataFragment newInstance() {
        UserDataFragment fragment = new UserDataFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteractionListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof FragmentInteractionListener) {
            mListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L)
            return;

        // Only accepted taps update the time, so with taps at 5000, 5600 and 6100 ms the second is
        // dropped (600 < 1000) and the third passes (1100 after the first).
        lastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();
        if(id == ItemIds.btn_logout) {
            String message = getResources().getString(StringResources.msg_confirm_logout);
            // dialogListener switches on this exact tag, so the two must change together or
            // confirming will do nothing.
            String action = "logout";
            String successButtonLabel = getResources().getString(R.string.aceptar_dialog_button);
            String cancelButtonLabel = getResources().getString(R.string.cancel_dialog_button);

            // The anonymous dialogListener, not this fragment, receives the dialog result.
            General.showDialog(getContext(), getActivity(), message, action, successButtonLabel, cancelButtonLabel, dialogListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, so it survives configuration changes but not
        // the fragment's removal.
        this.viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        FirebaseAuth.getInstance();
        if (getArguments() != null) {
            // Stays null when the fragment is created without arguments.
            phoneNumber = getArguments().getString("numberPhone");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_user_data, container, false);
        // The Unbinder kept here is released in onDestroyView, which relies on this view having
        // been created first.
        unbinder = ButterKnife.bind(this, view);

        progressBar = view.findViewById(ItemIds.progress_bar);
        infoText = view.findViewById(ItemIds.info_text);

        initialsText = view.findViewById(ItemIds.initials_text);
        fullNameText = view.findViewById(ItemIds.full_name_text);

        recyclerView = view.findViewById(ItemIds.recycler_view);

        logoutButton = view.findViewById(ItemIds.btn_logout);
        logoutButton.setOnClickListener(this);

        // Both the NOMBRES and APELLIDOS arguments must be present, since toUpperCase is called
        // directly on each value.
        String nombres = getArguments().getString("NOMBRES").toUpperCase();
        String apellidos = getArguments().getString("APELLIDOS").toUpperCase();

        fullNameText.setText(nombres + " " + apellidos);

        // Each part needs at least two letters: "ANA" and "RUIZ" give "AR", while "J" and "DOE"
        // leave the initials empty.
        if( nombres.length() > 1 && apellidos.length() > 1 ) {
            String initials = nombres.substring(0, 1) + apellidos.substring(0, 1);
            initialsText.setText(initials);
        } else {
            initialsText.setText("");
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the register in onResume so events are not delivered while the fragment is
        // paused.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on each resume pairs with the unregister in onPause, keeping a single
        // registration at a time.
        App.getInstance().getRepository().getEventBus().register(this);
        General.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView when the view is torn down.
        unbinder.unbind();
    }

    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String action, String otherData) {
            // The action string must match the "logout" passed to showDialog in onClick;
            // other actions and non-positive buttons do nothing.
            switch(action) {
                case "logout":
                    // Logging out casts the host to MainPrivateActivity, so this path requires
                    // that activity as host.
                    if( buttonType == DialogButtonType.POSITIVE ) {
                        ((MainPrivateActivity)requireActivity()).logout();
                    }
                    break;
            }
        }
    };

    /**
     * Dialog results are handled by dialogListener, which is what onClick passes to
     * showDialog.
     */
    @Override
    public void onDialogButtonClicked(DialogButtonType buttonType, String action, String otherData) {

    }
}
