/*
 * Shows the user's medical appointments as one list, upcoming ones first and past or cancelled
 * ones after. When the view is created, the stored beneficiaries fill a patient spinner, which is
 * hidden when there is only one. If a cached appointment string parses to at least one entry, the
 * activity's history entries are shown straight away. Otherwise ScheduleActivity is asked for
 * appointments for a patient id built as a document-type parameter, a "-" and an identification,
 * covering one year back to 30 days ahead. showAppointments is public: it reads the activity's
 * history entries, orders them, adds marker entries for empty sections and clears the cached list.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.MedicalAppointmentsAdapter2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.CitasMedicasRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel;
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import logging.AppLogger;

public class CitasMedicasFragment extends Fragment {

    private RecyclerView appointmentsList;
    /**
     * Raw list holding Entry objects; every read casts each element to Entry.
     */
    private List appointments;
    private Axa_ViewModel viewModel;
    private TextView headerText;
    private boolean initialLoad = true;
    private OnMenuContentAction menuCallback = AppActions.getInstance();
    private LogedUserData loggedUser;
    private LinearLayout userSelectorLayout;
    private AppCompatSpinner userSpinner;
    /**
     * Patient id in the form param-identification; stays empty until a beneficiary is resolved by
     * the spinner or by the no-cache fallback in loadObjects.
     */
    private String selectedPatient = "";
    private SpinnerAdapter spinnerAdapter;

    /**
     * Formats today as yyyy-MM-dd, parses that string with Joda as midnight of that day, adds
     * startDays and formats it again, so the result carries no time of day.
     */
    private String formatDatePlusDays(int startDays) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        String date = dateFormat.format(c.getTime());
        AppLogger.debug("Fecha " + date);

        DateTime dateTime = new DateTime(date);
        dateTime = dateTime.plusDays(startDays);
        date = dateFormat.format(dateTime.toDate());
        AppLogger.debug("Fecha + 30 " + date);
        return date;
    }

    /**
     * Builds the request and hands it to ScheduleActivity.requestHL7Appointments; for example type
     * "A" and identification "123" give patient "A-123", while a null type without the marker
     * gives an empty patient.
     */
    private void loadAppointments(String typeIdentification, String identification) {
        CitasMedicasRequest citasMedicasRequest = new CitasMedicasRequest();

        // With "USERSELECTED" the first argument already holds the full patient id
        if (identification.equals("USERSELECTED")) {
            citasMedicasRequest.setPatient(typeIdentification);
        } else {
            if (typeIdentification != null) {
                citasMedicasRequest.setPatient(typeIdentification + "-" + identification);
            } else {
                citasMedicasRequest.setPatient("");
            }
        }
        // The start and end bounds carry the prefixes "ge" and "le", so the window runs from one
        // year before today up to today plus 30 days.
        citasMedicasRequest.setCount(2000);
        citasMedicasRequest.setStartDate("ge" + getDateOneYearAgo());
        citasMedicasRequest.setStartEnd("le" + formatDatePlusDays(30));

        ((ScheduleActivity) requireActivity()).requestHL7Appointments(citasMedicasRequest);
    }

    /**
     * Returns the date one year before today as yyyy-MM-dd; the Joda parse and reformat leave that
     * string unchanged.
     */
    private String getDateOneYearAgo() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        String date = dateFormat.format(c.getTime());
        AppLogger.debug("Fecha " + date);

        DateTime dateTime = new DateTime(date);
        date = dateFormat.format(dateTime.toDate());
        AppLogger.debug("Fecha + 30 " + date);
        return date;
    }

    /**
     * Binds the views, builds the beneficiary spinner, and then either shows cached data or starts
     * a new request; viewModel must already exist because it supplies the beneficiaries.
     */
    private void loadObjects(View v) {
        headerText = (TextView) v.findViewById(ItemIds.textTitle);
        appointmentsList = (RecyclerView) v.findViewById(ItemIds.recyclerAppointments);
        userSelectorLayout = (LinearLayout) v.findViewById(ItemIds.layoutUserSelector);
        userSpinner = (AppCompatSpinner) v.findViewById(ItemIds.spinnerUsers);

        List<Beneficiaries> beneficiaries = viewModel.getStoredBeneficiaries();

        if (beneficiaries != null) {
            if (beneficiaries.size() > 0) {
                // With a single beneficiary there is nothing to choose, so the selector is hidden,
                // but the spinner is still filled.
                if (beneficiaries.size() == 1) {
                    userSelectorLayout.setVisibility(View.GONE);
                } else {
                    userSelectorLayout.setVisibility(View.VISIBLE);
                }

                spinnerAdapter = new SpinnerAdapter(getContext(), R.layout.layout_core_item_spinner_gray, new ArrayList<String>(), null, this.getResources().getString(R.string.error_requiered));

                ArrayList<String> listUsers = new ArrayList<>();
                // Position 0 is a prompt, so spinner position i maps to beneficiaries index i - 1.
                listUsers.add("Selecciona un usuario");

                for (int i = 0; i < beneficiaries.size(); i++) {
                    listUsers.add(beneficiaries.get(i).NombresPersona);
                }

                spinnerAdapter.setItemList(listUsers);
                userSpinner.setAdapter(spinnerAdapter);
                // Preselects position 1, the first beneficiary.
                userSpinner.setSelection(1);

                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking the prompt at position 0 does nothing.
                        if (i > 0) {
                            spinnerAdapter.setSelectedItem(i - 1);
                            String param = "";
                            DocumentTypeContainer documentTypeContainerP = DocumentTypeContainer.INSTANCE;
                            List<TypeDocumentModel> typeDocsP = new DocumentTypeRepository(documentTypeContainerP.getInstanceDocumentType()).getListDocumentType("schedule_document_type");
                            for (int e = 0; e < typeDocsP.size(); e++) {
                                // Tipo is parsed as an int to match a document type id, and
                                // parseInt throws if it is not numeric; if no type matches, param
                                // stays empty and the patient becomes "-" plus the identification.
                                if (typeDocsP.get(e).getId() == Integer.parseInt(beneficiaries.get(i - 1).Tipo)) {
                                    param = typeDocsP.get(e).getParam();
                                    break;
                                }
                            }
                            // For example, Tipo "2" matching a type with id 2 and param "P", plus
                            // identification "555", gives "P-555".
                            selectedPatient = param + "-" + beneficiaries.get(i - 1).Identificacion;
                            loadAppointments(param, beneficiaries.get(i - 1).Identificacion);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        }

        String appointmentsString = GeneralCore.getListaCitas(getActivity());
        TypeToken<ArrayList<Entry>> token = new TypeToken<ArrayList<Entry>>() {};
        // No cached list, so a request is needed; the patient depends on whether the logged user
        // is one of the beneficiaries.
        if (appointmentsString == null || appointmentsString.isEmpty()) {
            LogedUserData loggedUserData = ((ScheduleActivity) requireActivity()).getLoggedUser();

            boolean hasUser = false;
            for (int x = 0; beneficiaries != null && x < beneficiaries.size(); x++) {
                // Membership is decided only by equal identification numbers.
                if (beneficiaries.get(x).Identificacion.equals(loggedUserData.numeroIdentificacion)) {
                    hasUser = true;
                    break;
                }
            }

            // When the logged user is not a beneficiary, the first beneficiary's patient id is
            // built the same way as in the spinner listener.
            if (!hasUser && beneficiaries != null && beneficiaries.size() > 0) {
                String param = "";
                DocumentTypeContainer documentTypeContainerP = DocumentTypeContainer.INSTANCE;
                List<TypeDocumentModel> typeDocsP = new DocumentTypeRepository(documentTypeContainerP.getInstanceDocumentType()).getListDocumentType("schedule_document_type");
                for (int e = 0; e < typeDocsP.size(); e++) {
                    if (typeDocsP.get(e).getId() == Integer.parseInt(beneficiaries.get(0).Tipo)) {
                        param = typeDocsP.get(e).getParam();
                        break;
                    }
                }

                selectedPatient = param + "-" + beneficiaries.get(0).Identificacion;
            }

            // The marker "USERSELECTED" makes loadAppointments use selectedPatient as the whole
            // id; otherwise the logged user's own type and number are joined.
            if (!hasUser && selectedPatient != null && !selectedPatient.equals("")) {
                loadAppointments(selectedPatient, "USERSELECTED");
            } else {
                loadAppointments(loggedUserData.tipoIdentificacion, loggedUserData.numeroIdentificacion);
            }
        } else {
            // The cached string is parsed only to check that it is non-empty; the entries
            // displayed come from the activity.
            ArrayList<Entry> appointmentsArray = new Gson().fromJson(appointmentsString, token.getType());
            if (appointmentsArray.size() > 0) {
                showAppointments();
            }
        }
    }

    /**
     * Returns early when the fragment is not attached, because the activity cast and the resource
     * lookups need a host.
     */
    public void showAppointments() {
        if (!isAdded()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        appointments = ((ScheduleActivity) getActivity()).getHistoryEntries();

        Context context = getActivity();
        ScheduleActivity scheduleActivity = (ScheduleActivity) context;

        List<Entry> entryModel = new ArrayList<>();
        List<Entry> entryModelH = new ArrayList<>();
        Date now = new Date(System.currentTimeMillis());

        if (appointments != null) {
            for (int i = 0; i < appointments.size(); i++) {
                // Only start strings ending in a literal "-05:00" parse with this pattern; on a
                // parse failure actDate keeps the time at which it was created.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss-05:00", new Locale("es", "MX"));
                Date actDate = new Date();
                try {
                    actDate = dateFormat.parse(((Entry) appointments.get(i)).getResource().getStart());
                } catch (Exception e) {
                }
                // Upcoming means starting after now and not cancelled; every other entry goes to
                // history.
                if (actDate.after(now) && !((Entry) appointments.get(i)).getResource().getStatus().equals("cancelled")) {
                    entryModel.add(((Entry) appointments.get(i)));
                } else {
                    entryModelH.add(((Entry) appointments.get(i)));
                }
            }
        }

        // Upcoming entries come first and history follows, each in the order the activity returned
        // them.
        appointments = new ArrayList<>();
        appointments.addAll(entryModel);
        appointments.addAll(entryModelH);

        MedicalAppointmentsAdapter2 itemAdapter = new MedicalAppointmentsAdapter2(context, LayoutIds.itemMedicalAppointment, scheduleActivity.getAnalytics(), scheduleActivity.getLoggedUser());

        // Empty sections are shown as marker entries whose fullUrl is "NO CITAS" or "NO
        // HISTORIAL", placed where that section would be.
        if (appointments.size() == 0) {
            Entry entr = new Entry();
            entr.setFullUrl("NO CITAS");
            appointments.add(entr);
            Entry entr1 = new Entry();
            entr1.setFullUrl("NO HISTORIAL");
            appointments.add(entr1);
        }

        // No upcoming entries, so their marker goes at index 0, ahead of the history.
        if (entryModel.size() == 0 && entryModelH.size() > 0) {
            Entry entr = new Entry();
            entr.setFullUrl("NO CITAS");
            appointments.add(0, entr);
        }

        // No history, so its marker goes after the upcoming entries.
        if (entryModelH.size() == 0 && entryModel.size() > 0) {
            Entry entr = new Entry();
            entr.setFullUrl("NO HISTORIAL");
            appointments.add(entr);
        }

        itemAdapter.setItems(appointments);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 1);
        appointmentsList.setLayoutManager(layoutManager);
        appointmentsList.setAdapter(itemAdapter);
        appointmentsList.setHasFixedSize(true);
        // Clears the cached list after display, so the next loadObjects takes the request path.
        GeneralCore.clearListaCitas(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restarts the session timer only for a logged-in user.
        if (TimeoutManager.isLogedUser(getContext())) {
            SessionTimeOut.getInstance().timer(0, getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ScheduleActivity) getActivity()).hidePager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragmentCitasMedicas, container, false);
        // Created before loadObjects because loadObjects reads the stored beneficiaries from it.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        loggedUser = TimeoutManager.getUserName(this.getContext());

        loadObjects(root);

        if (TimeoutManager.isLogedUser(getContext())) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback);
            SessionTimeOut.getInstance().timer(0, getContext());
            GeneralCore.registerRecentActivity(getContext(), "Mis citas médicas", "Salud", loggedUser.numeroIdentificacion);
        }

        return root;
    }
}
