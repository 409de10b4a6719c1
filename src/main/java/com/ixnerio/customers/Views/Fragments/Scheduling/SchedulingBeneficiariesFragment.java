/*
 * Lets the user pick a beneficiary for a new appointment and passes the choice to
 * ScheduleActivity. The logged user comes from the view model's stored headquarters, and its
 * beneficiaries fill the adapter. The beneficiaries are loaded again when an Otto "DATABASIC_OK"
 * message arrives while the fragment is subscribed between onResume and onPause. Selecting an item
 * in the adapter records its position and enables confirm. Confirm opens scheduling for that
 * beneficiary or shows a prompt, and cancel shows a warning whose positive answer opens scheduling
 * for the logged user with isBeneficiary false. Taps within 500 ms of the previous one are
 * ignored.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.MedicalBeneficiariesAdapter;
import com.ixnerio.customers.Views.Util.DialogPopup;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import logging.AppLogger;

import listeners.BeneficiaryItemListener;
import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

public class SchedulingBeneficiariesFragment extends Fragment implements View.OnClickListener, DialogActionListener, BeneficiaryItemListener {

    Unbinder unbinder;

    private String argumentTag;

    private RadioGroup beneficiariesGroup;
    private RecyclerView beneficiariesList;
    private Button confirmButton;
    private Button cancelButton;
    private LinearLayout contentLayout;
    private ProgressBar progressBar;
    private TextView messageText;

    private DecimalFormat monto = new DecimalFormat("$###,###");

    private DateTimeFormatter fromServefcerFormat = DateTimeFormat.forPattern("dd/MM/yyyy");
    private SimpleDateFormat fromServerDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
    private Calendar calendar = Calendar.getInstance();

    private Axa_ViewModel viewModel;
    private List<Beneficiaries> beneficiaries;
    private LogedUserData loggedUser;

    private FragmentInteractionListener interactionListener;
    private RecyclerView.LayoutManager layoutManager;

    private OnMenuContentAction menuCallback = AppActions.getInstance();

    /**
     * -1 means no beneficiary has been chosen; otherwise it is an index into beneficiaries.
     */
    public int selectedPosition = -1;
    /**
     * The adapter is built at field initialisation, so it starts with an empty list and the
     * initial -1 selection.
     */
    private MedicalBeneficiariesAdapter adapter = new MedicalBeneficiariesAdapter(this, new ArrayList<>(), this, selectedPosition);


    private Bundle extras = new Bundle();

    /**
     * Time of the last accepted tap or selection, in elapsedRealtime milliseconds, used for the
     * 500 ms tap filter.
     */
    private long lastClickTime = 0L;

    public SchedulingBeneficiariesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement FragmentInteractionListener; any other context fails attachment
        // with a RuntimeException.
        if (context instanceof FragmentInteractionListener) {
            interactionListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        // Ignore taps that follow the previous one too quickly
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        // Confirm schedules for the chosen beneficiary, cancel asks for confirmation before
        // scheduling without a beneficiary, and back delegates to the activity.
        int id = view.getId();

        if (id == ItemIds.buttonConfirm) {
            scheduleAppointment();
        } else if (id == ItemIds.buttonCancel) {
            General.showModalDialog(getContext(), getActivity(), getResources().getString(StringResources.scheduleWarningMessage), "scheduleWarning", getResources().getString(StringResources.scheduleWarningPositive), getResources().getString(R.string.cancel_dialog_button), this);
        } else if (id == ItemIds.buttonBack){
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argumentTag = getArguments().getString("TAG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentSchedulingBeneficiaries, container, false);
        beneficiariesGroup = rootView.findViewById(ItemIds.radioGroupBeneficiaries);
        beneficiariesList = rootView.findViewById(ItemIds.recyclerBeneficiaries);
        confirmButton = rootView.findViewById(ItemIds.buttonConfirm);
        cancelButton = rootView.findViewById(ItemIds.buttonCancel);
        contentLayout = rootView.findViewById(ItemIds.layoutContent);
        progressBar = rootView.findViewById(ItemIds.progressBar);
        messageText = rootView.findViewById(ItemIds.textMessage);

        unbinder = ButterKnife.bind(this, rootView);

        // The view model must exist before loadLoggedUser, which reads stored users and
        // beneficiaries from it.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        // Starts from the TimeoutManager user; loadLoggedUser replaces it with the first stored
        // record when one exists.
        loggedUser = TimeoutManager.getUserName(this.getContext());

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        beneficiariesList.setLayoutManager((LinearLayoutManager) layoutManager);
        beneficiariesList.setHasFixedSize(true);
        beneficiariesList.setAdapter(adapter);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        loadLoggedUser();

        if (TimeoutManager.isLogedUser(getContext())) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback);
            SessionTimeOut.getInstance().timer(0, getContext());
            GeneralCore.registerRecentActivity(getContext(), "Programar una cita", "Salud", loggedUser.numeroIdentificacion);
        }

        return rootView;

    }

    /**
     * The username is only logged; the list comes from the view model and replaces the adapter's
     * data only when it is non-empty, otherwise the earlier list is kept.
     */
    private void loadBeneficiaries(String username) {
        AppLogger.e("BENEFICIARIES -  Consulta beneficiarios para el usuario: " + username);
        List<Beneficiaries> beneficiariesList = viewModel.getStoredBeneficiaries();

        if (beneficiariesList != null) {
            if (beneficiariesList.size() > 0) {
                beneficiaries = beneficiariesList;
                adapter.setBeneficiaries(beneficiaries);
                adapter.notifyDataSetChanged();
                AppLogger.e("BENEFICIARIES -  Beneficiarios cargados: " + beneficiaries.size());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.interactionListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    /**
     * Clears the radio group and, if a selection survived, enables confirm again before
     * subscribing to the event bus.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (beneficiariesGroup != null) {
            beneficiariesGroup.clearCheck();
        }

        if (selectedPosition != -1) {
            confirmButton.setBackground(getResources().getDrawable(DrawableIds.buttonEnabled));
            confirmButton.setTextColor(getResources().getColor(ColorIds.buttonEnabledText));
            confirmButton.setEnabled(true);
        }

        ((ScheduleActivity)getActivity()).hidePager();
        App.getInstance().getRepository().getEventBus().register(this);
    }

    private void openSchedule(boolean isBeneficiary) {
        ((ScheduleActivity)requireActivity()).openScheduleAppointment(null, loggedUser, isBeneficiary);
    }

    /**
     * The first stored headquarters record becomes loggedUser and triggers the beneficiary load;
     * with no stored record the earlier loggedUser is kept.
     */
    private void loadLoggedUser() {

        List<LogedUserData> users = viewModel.getStoredHeadquarters();

        if (users != null) {
            if (users.size() > 0) {
                loggedUser = users.get(0);
                loadBeneficiaries(loggedUser.nombreUsuario);
                AppLogger.e("BENEFICIARIES -  Carga del usuario logeado - " + loggedUser.nombreUsuario);
            }
        }

        if (loggedUser == null) {
            onDetach();
        }
    }

    /**
     * Only "DATABASIC_OK" reloads the user and beneficiaries; any other message is ignored.
     */
    @com.squareup.otto.Subscribe
    public void validarPost(String message) {
        switch (message) {
            case "DATABASIC_OK":
                loadLoggedUser();
                break;
        }
    }

    @com.squareup.otto.Subscribe
    public void validatePostAppointment(String message) {
        // Throws on a null message and takes no other action.
        Objects.requireNonNull(message);
    }

    private void scheduleAppointment() {

        // A position outside the loaded list is treated as no selection and shows the
        // "scheduleInfo" dialog instead of opening scheduling.
        if (selectedPosition == -1 || selectedPosition >= beneficiaries.size()) {
            DialogPopup dialog = DialogPopup.newInstance("", getResources().getString(StringResources.selectBeneficiaryMessage), getResources().getString(R.string.aceptar_dialog_button), "", "scheduleInfo");
            dialog.setActionListener(this);
            dialog.show(getFragmentManager(), "dialog");
        } else {
            ((ScheduleActivity)requireActivity()).openScheduleAppointment(beneficiaries.get(selectedPosition), loggedUser, true);
        }
    }

    @Override
    public void onDialogButtonClicked(DialogButtonType result, String dialogId, String data) {
        // Only the "scheduleWarning" dialog acts, and only on its positive button; "scheduleInfo"
        // needs no follow-up.
        switch (dialogId) {
            case "scheduleWarning":
                if (result == DialogButtonType.POSITIVE) {
                    openSchedule(false);
                }
                break;
        }
    }

    /**
     * Called by the adapter with the tapped index; clears the radio group, stores the index in the
     * fragment and the adapter, and enables confirm.
     */
    @Override
    public void onBeneficiarySelected(int position) {
        beneficiariesGroup.clearCheck();
        selectedPosition = position;
        adapter.setSelectedPosition(position);
        confirmButton.setBackground(getResources().getDrawable(DrawableIds.buttonEnabled));
        confirmButton.setTextColor(getResources().getColor(ColorIds.buttonEnabledText));
        confirmButton.setEnabled(true);

        // Restarts the tap window, so a confirm tap within 500 ms of selecting is ignored.
        lastClickTime = SystemClock.elapsedRealtime();
    }
}
