/*
 * Lets the user pick a headquarters, a specialty and a practitioner, then searches appointment
 * schedules that match the choice. Locations load from General when the view is created. Picking a
 * location sends a specialty-by-location request through the view model; its outcome comes back as
 * a String event on the repository's event bus, which fills the specialty spinner, and picking a
 * specialty then fills the practitioner spinner. The search button builds an HL7SchedulesRequest
 * from the selections, and the schedule result event either pushes GestionSchedulingFragment or
 * shows a dialog. The fragment only receives bus events between onResume and onPause.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SchedulesRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SpecialtybyLocationRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import app.customer.requests.ServerRepository;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import logging.AppLogger;
import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

/**
 * Serves as the click listener for the search button, which onCreateView registers; onClick also
 * handles a back-button id.
 */
public class FiltersSchedulingFragment extends Fragment implements View.OnClickListener {

    Unbinder unbinder;
    private FragmentInteractionListener listener;
    private Axa_ViewModel viewModel;
    private Gson gson = new Gson();
    private Spinner headquartersSpinner;
    private Spinner specialtySpinner;
    private Spinner practitionerSpinner;
    private LinearLayout contentLayout;
    private Button searchButton;
    private ArrayAdapter locationAdapter;
    private ArrayAdapter specialtyAdapter;
    private ArrayAdapter practitionerAdapter;
    /**
     * Each names array runs parallel to its entity list: index i in both is the same entry, and
     * index 0 is the placeholder row. A spinner position can therefore index straight into the
     * list.
     */
    private CharSequence[] locationNames;
    private List<HL7Locations> locations;
    private CharSequence[] specialtyNames;
    private List<HL7Specialities> specialties;
    private CharSequence[] practitionerNames;
    private List<HL7Practitioners> practitioners;
    /**
     * Set by the spinner selection listeners and read by onClick to decide between running a
     * search and showing a prompt dialog.
     */
    private boolean hasLocation;
    private boolean hasSpecialty;
    private boolean hasPractitioner;
    /**
     * Specialty id of the current selection, or 0; forwarded to the results fragment as
     * "idExamen".
     */
    private int examId;
    /**
     * Read from the "idPaciente" argument in onCreateView and forwarded unchanged to the results
     * fragment.
     */
    private String patientId;
    private int practitionerId;
    private String pendingPlaceholder;
    private String pendingMessage;
    private int headQuartersExamId;
    private int specialtyExamId;
    private int locationId;
    /**
     * Copy of the sorted locations with the placeholder at index 0, kept in the same order as
     * locationNames, so the headquarters listener can resolve a location id from a spinner
     * position.
     */
    private List<HL7Locations> allLocations;
    private int specialtyLoadCount;
    private LinearLayout progressLayout;
    private ConstraintLayout filtersLayout;
    /**
     * Stops repeated touch events on a locked spinner from stacking prompt dialogs; dialogCallback
     * clears it when a "generalId" dialog is answered.
     */
    private Boolean dialogShown;
    private LogedUserData userData;
    /**
     * Passed to SessionTimeOut in onCreate as the callback origin for the session timer.
     */
    private OnMenuContentAction menuContentAction = AppActions.getInstance();
    /**
     * elapsedRealtime of the last accepted click; onClick ignores clicks that arrive less than
     * 1000 ms after it.
     */
    private long lastClickTime = 0;

    /**
     * Starts with empty, non-null lists and zero-length name arrays, so the listeners and
     * searchSchedules find valid collections before anything has loaded.
     */
    public FiltersSchedulingFragment() {
        locationNames = new CharSequence[0];
        locations = new ArrayList();
        specialtyNames = new CharSequence[0];
        specialties = new ArrayList();
        practitionerNames = new CharSequence[0];
        practitioners = new ArrayList();
        hasLocation = false;
        hasSpecialty = false;
        hasPractitioner = false;
        examId = 0;
        patientId = "";
        practitionerId = 0;
        pendingPlaceholder = null;
        pendingMessage = null;
        locationId = 0;
        specialtyLoadCount = 0;
        dialogShown = false;
    }

    /**
     * Shared by every dialog in this fragment and routed by the dialog id passed as the second
     * argument. "generalId" re-arms the single-prompt guard, "validatePost" with the positive
     * button brings back the filters view, and any other id is ignored.
     */
    private DialogActionListener dialogCallback = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType dialogButtonType, String s, String s1) {
            switch (s) {
                case "generalId":
                    dialogShown = false;
                    break;
                case "validatePost":
                    if (dialogButtonType == DialogButtonType.POSITIVE)
                        toggleLoadingState(1);
                    break;
            }
        }
    };

    /**
     * Posts to the UI thread, so the dialog can be shown whatever thread delivers the bus event.
     * Its "validatePost" id makes the OK button hide the progress view again.
     */
    private void showNoResultsDialog() {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                General.showDialog(getContext(), getActivity(), getResources().getString(StringResources.schedule_no_results), "validatePost", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
            }
        });
    }

    /**
     * Same flow as showNoResultsDialog, but with the generic schedule error text.
     */
    private void showErrorDialog() {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                General.showDialog(getContext(), getActivity(), getResources().getString(StringResources.schedule_error), "validatePost", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
            }
        });
    }

    /**
     * Runs only while the repository reports itself active; otherwise it shows the
     * service-unavailable dialog under "validatePost". Because onClick switches to the loading
     * view right after this returns, that dialog's OK button is what restores the filters. The
     * result comes back later as a validarPost event.
     */
    private void searchSchedules() {

        if(App.getInstance().getRepository().active) {
            HL7SchedulesRequest request = new HL7SchedulesRequest();

            // Position 0 is the placeholder, so a filter is set only for a real choice and is
            // otherwise left unset. Example: the third visible row is position 2, which reads
            // locations.get(2), the second real location after the placeholder.
            if (headquartersSpinner.getSelectedItemPosition() > 0) {
                request.location = String.valueOf(locations.get(headquartersSpinner.getSelectedItemPosition()).idLocation);
            }
            if (specialtySpinner.getSelectedItemPosition() > 0) {
                request.specialty = String.valueOf(specialties.get(specialtySpinner.getSelectedItemPosition()).idSpeciality);
            }
            if (practitionerSpinner.getSelectedItemPosition() > 0) {
                request.practitioner = practitioners.get(practitionerSpinner.getSelectedItemPosition()).idPractitioner;
            }
            // The "ge" and "le" prefixes bound the start dates to the range from today through 30
            // days ahead.
            request.count = 2000;
            request.startDate = "ge" + ServerRepository.formatDateAfterDays(0);
            request.startEnd = "le" + ServerRepository.formatDateAfterDays(30);
            viewModel.requestSchedules(request, getContext());
        } else {
            General.showDialog(getContext(), getActivity(), getResources().getString(StringResources.service_unavailable), "validatePost", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
        }
    }

    /**
     * Arguments are attached only when a specialty is chosen; otherwise the results fragment is
     * pushed with no bundle. The loading state is cleared after the push, so the filters are
     * visible again when the user comes back from the back stack.
     */
    private void openSchedulingResults() {
        Fragment schedulingFragment = GestionSchedulingFragment.newInstance();
        if (specialtySpinner.getSelectedItemPosition() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("especialidad", specialtySpinner.getSelectedItem().toString());
            bundle.putInt("idExamen", examId);
            bundle.putString("idPaciente", patientId);
            schedulingFragment.setArguments(bundle);
        }
        listener.onPushNewFragment(schedulingFragment, "GestionSchedulingFragment");
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toggleLoadingState(1);
            }
        });
    }

    /**
     * Only acts for menu 1. It sorts the locations by name ignoring case, inserts a placeholder
     * with id -99 at index 0, and builds the display names. A null or empty source list only logs
     * an error, which leaves the spinner without a new adapter. The progress view turned on here
     * is hidden again in onResume.
     */
    private void loadLocations(int menu) {
        if (menu == 1) {
            progressLayout.setVisibility(View.VISIBLE);
            List locationList = General.getLocations(getContext());
            if (locationList != null && locationList.size() > 0) {
                if (locations == null)
                    locations = new ArrayList();
                locations.clear();
                locations.addAll(locationList);

                Collections.sort(locations, new Comparator<HL7Locations>() {
                    @Override
                    public int compare(HL7Locations o1, HL7Locations o2) {
                        return o1.nameLocation.compareToIgnoreCase(o2.nameLocation);
                    }
                });
                HL7Locations defaultLocation = new HL7Locations();
                defaultLocation.idLocation = -99;
                defaultLocation.nameLocation = "Selecciona una opción";
                locations.add(0, defaultLocation);
                locationNames = new CharSequence[locations.size()];
                for (int i = 0; i < locations.size(); i++) {
                    // Real names are upper-cased, but the placeholder keeps its exact text,
                    // because the headquarters listener detects it with an equality check against
                    // that text.
                    if (i != 0)
                        locationNames[i] = locations.get(i).nameLocation.toUpperCase();
                    else
                        locationNames[i] = locations.get(i).nameLocation;
                }
                locationAdapter = new ArrayAdapter(getActivity(), LayoutIds.support_simple_spinner_dropdown_item, locationNames);
                headquartersSpinner.setAdapter(locationAdapter);
                // The selection starts on the placeholder, so no location counts as chosen until
                // the user picks one.
                headquartersSpinner.setSelection(0);
                if (allLocations == null) {
                    allLocations = new ArrayList();
                }
                allLocations.clear();
                allLocations.addAll(locations);
            } else {
                AppLogger.e("No se cargaron sedes en el servicio de GetConfiguration");
            }
        }
    }

    /**
     * Menu 0 resets the spinner to a single placeholder row with an empty entity list. Menu 2 runs
     * only when a real specialty is selected: it sorts the practitioners from General by name and
     * puts a "-99" placeholder first. Any other menu value does nothing.
     */
    private void loadPractitioners(int menu) {

        switch (menu) {
            case 0:
                practitioners = new ArrayList();
                practitionerNames = new CharSequence[1];
                practitionerNames[0] = "Selecciona una opción";
                practitionerAdapter = new ArrayAdapter(getActivity(), LayoutIds.support_simple_spinner_dropdown_item, practitionerNames);
                practitionerSpinner.setAdapter(practitionerAdapter);
                break;

            case 2:
                if (specialtySpinner.getSelectedItemPosition() > 0) {
                    int specialtId = specialties.get(specialtySpinner.getSelectedItemPosition()).idSpeciality;
                    List practitionerList = General.getPractitioners(getContext());
                    if (practitionerList != null && practitionerList.size() > 0) {
                        Collections.sort(practitionerList, new Comparator<HL7Practitioners>() {
                            @Override
                            public int compare(HL7Practitioners o1, HL7Practitioners o2) {
                                return o1.namePractitioner.compareToIgnoreCase(o2.namePractitioner);
                            }
                        });
                        HL7Practitioners practitioner = new HL7Practitioners();
                        practitioner.idPractitioner = "-99";
                        practitioner.namePractitioner = "Selecciona una opción";
                        practitionerList.add(0, practitioner);
                        // The list holds the placeholder at index 0 at this point, so practitioner
                        // positions line up with practitionerNames.
                        practitioners = practitionerList;
                        practitionerNames = new CharSequence[practitioners.size()];
                        for (int i = 0; i < practitioners.size(); i++) {
                            practitionerNames[i] = practitioners.get(i).namePractitioner;
                        }
                        practitionerAdapter = new ArrayAdapter(getActivity(), LayoutIds.support_simple_spinner_dropdown_item, practitionerNames);
                        practitionerSpinner.setAdapter(practitionerAdapter);
                    } else {
                        AppLogger.e("No se cargaron especialistas en el getConfiguracion");
                    }
                }
                break;
        }
    }

    /**
     * Menu 0 resets the spinner to a placeholder-only list. Menu 2 is reached from resultHL7 after
     * a successful specialty request and reads the specialties through General.getSpecialities.
     */
    private void loadSpecialties(int menu) {

        switch (menu) {
            case 0:
                specialtyNames = new CharSequence[1];
                specialtyNames[0] = "Selecciona una opción";
                specialtyAdapter = new ArrayAdapter(getActivity(), LayoutIds.support_simple_spinner_dropdown_item, specialtyNames);
                specialtySpinner.setAdapter(specialtyAdapter);
                specialties = new ArrayList();
                break;

            case 2:
                specialtyLoadCount++;
                List speciality = General.getSpecialities(getContext());
                if (speciality != null && speciality.size() > 0) {
                    Collections.sort(speciality, new Comparator<HL7Specialities>() {
                        @Override
                        public int compare(HL7Specialities o1, HL7Specialities o2) {
                            return o1.nameSpeciality.compareToIgnoreCase(o2.nameSpeciality);
                        }
                    });
                    HL7Specialities default_specialty = new HL7Specialities();
                    default_specialty.idSpeciality = -99;
                    default_specialty.nameSpeciality = "Selecciona una opción";
                    speciality.add(0, default_specialty);
                    specialties = speciality;
                    specialtyNames = new CharSequence[specialties.size()];
                    for (int i = 0; i < specialties.size(); i++) {
                        specialtyNames[i] = specialties.get(i).nameSpeciality;
                    }

                    // Adapter changes are posted to the UI thread because this runs from a bus
                    // event. Hiding the progress view here, in both the success and empty
                    // branches, undoes the progress shown by fetchSpecialtiesByLocation.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            specialtyAdapter = new ArrayAdapter(getActivity(), LayoutIds.support_simple_spinner_dropdown_item, specialtyNames);
                            specialtySpinner.setAdapter(specialtyAdapter);
                            // Starts the new location's list on the placeholder, so an earlier
                            // specialty position is not carried over.
                            specialtySpinner.setSelection(0);
                            progressLayout.setVisibility(View.GONE);
                        }
                    });
                } else {
                    AppLogger.e("No se cargaron especialidades en el getConfiguracion");
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressLayout.setVisibility(View.GONE);
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider with the same owner returns the same instance that onCreateView
        // already obtained.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
    }

    /**
     * The host must implement FragmentInteractionListener, which is used to push the results
     * fragment; any other host throws at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onClick(View v) {

        // Debounce: a second tap within one second is dropped before any branch runs.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;
        lastClickTime = SystemClock.elapsedRealtime();

        if (v.getId() == ItemIds.button_back) {
            getActivity().onBackPressed();
        } else if (v.getId() == ItemIds.button_search) {
            // Any two of the three flags start a search. Example: location and specialty chosen
            // runs searchSchedules and then shows the progress view until a result event arrives.
            // With nothing chosen, or only a location, a prompt dialog is shown instead; a
            // combination that matches no branch does nothing.
            if (hasLocation && hasSpecialty) {
                searchSchedules();
                toggleLoadingState(0);
            } else if (hasPractitioner && hasLocation) {
                searchSchedules();
                toggleLoadingState(0);
            } else if (hasSpecialty && hasPractitioner) {
                searchSchedules();
                toggleLoadingState(0);
            } else if (!hasLocation && !hasSpecialty) {
                General.showDialog(getContext(), getActivity(), getResources().getString(StringResources.select_headquarters_specialty), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
            } else if (hasLocation && !hasSpecialty) {
                General.showDialog(getContext(), getActivity(), getResources().getString(StringResources.select_specialty), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

        // Only a logged-in session stores user data, which is later used for analytics, and starts
        // the session timeout timer with this fragment's menu callback.
        if (TimeoutManager.isLogedUser(getContext())) {
            userData = TimeoutManager.getUserName(getContext());
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0, getContext());
        }
    }

    /**
     * The fragment must be created with an arguments bundle; otherwise reading "idPaciente" fails.
     * The spinners start as locations loaded, with specialty and practitioner holding only their
     * placeholders.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_filters_scheduling, container, false);
        unbinder = ButterKnife.bind(this, view);
        headquartersSpinner = view.findViewById(ItemIds.spinner_headquarters);
        specialtySpinner = view.findViewById(ItemIds.spinner_specialty);
        practitionerSpinner = view.findViewById(ItemIds.spinner_practitioner);
        contentLayout = view.findViewById(ItemIds.layout_content);
        searchButton = view.findViewById(ItemIds.button_search);
        progressLayout = view.findViewById(ItemIds.layout_progress);
        filtersLayout = view.findViewById(ItemIds.layout_filters);
        searchButton.setOnClickListener(this);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        patientId = getArguments().getString("idPaciente");
        loadLocations(1);
        loadSpecialties(0);
        loadPractitioners(0);
        General.hideKeyboard(getActivity());
        // Returning true consumes the touch, so the specialty spinner cannot open until a real
        // location is selected. dialogShown ensures only one prompt appears until it is answered.
        specialtySpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (headquartersSpinner.getSelectedItemPosition() > 0) {
                    return false;
                } else {
                    if(!dialogShown) {
                        General.showDialog(getContext(), getActivity(), getResources().getString(StringResources.select_headquarters), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
                        dialogShown = true;
                    }
                    return true;
                }
            }
        });

        // Opens only when both a location and a specialty are chosen. The prompt names whatever is
        // missing: both if there is no location, or only the specialty otherwise.
        practitionerSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (headquartersSpinner.getSelectedItemPosition() > 0 && specialtySpinner.getSelectedItemPosition() > 0) {
                    return false;
                } else {
                    if (headquartersSpinner.getSelectedItemPosition() == 0) {
                        if(!dialogShown) {
                            General.showDialog(getContext(), getActivity(), getResources().getString(StringResources.select_headquarters_specialty), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
                            dialogShown = true;
                        }
                    } else {
                        if(!dialogShown) {
                            General.showDialog(getContext(), getActivity(), getResources().getString(StringResources.select_specialty), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
                            dialogShown = true;
                        }
                    }

                    return true;
                }
            }
        });

        practitionerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The placeholder is recognised by its text. Choosing it clears the specialty ids and
        // flag, restyles the search button as unselected and resets the practitioners. A real
        // specialty stores its id both as specialtyExamId and as examId, restyles the button as
        // active, and loads practitioners.
        specialtySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (specialtyNames[position].equals("Selecciona una opción")) {
                    specialtyExamId = 0;
                    examId = 0;
                    practitionerId = 0;
                    hasSpecialty = false;
                    searchButton.setTextColor(getResources().getColor(ColorIds.purple));
                    searchButton.setBackground(getResources().getDrawable(DrawableIds.colorUnselected));
                    loadPractitioners(0);
                } else {
                    specialtyExamId = specialties.get(position).idSpeciality;
                    AppLogger.e("ID de examen spinnerSpeciality: " + specialtyExamId);
                    examId = specialties.get(position).idSpeciality;
                    hasSpecialty = true;
                    searchButton.setTextColor(getResources().getColor(ColorIds.white));
                    searchButton.setBackground(getResources().getDrawable(DrawableIds.colorAccent));
                    loadPractitioners(2);
                    if (hasLocation && !hasPractitioner) {
                    } else if (!hasLocation && hasPractitioner) {
                    } else if (hasLocation && hasPractitioner) {
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Choosing the placeholder clears the location and resets both dependent spinners to their
        // placeholders. Choosing a real row resolves its id through allLocations by the same
        // position and requests that location's specialties.
        headquartersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (locationNames[position].equals("Selecciona una opción")) {
                    headQuartersExamId = 0;
                    locationId = 0;
                    hasLocation = false;
                    searchButton.setTextColor(getResources().getColor(ColorIds.purple));
                    searchButton.setBackground(getResources().getDrawable(DrawableIds.colorUnselected));

                    loadSpecialties(0);
                    loadPractitioners(0);
                } else {
                    AppLogger.e("ID de examen spinnerHeadQuarters: " + headQuartersExamId);
                    locationId = allLocations.get(position).idLocation;
                    hasLocation = true;
                    searchButton.setTextColor(getResources().getColor(ColorIds.white));
                    searchButton.setBackground(getResources().getDrawable(DrawableIds.colorAccent));
                    fetchSpecialtiesByLocation(locationId);
                    if (hasPractitioner && !hasSpecialty) {
                    } else if (!hasPractitioner && hasSpecialty) {
                    } else if (hasPractitioner && hasSpecialty) {
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The visit is tagged through the host's analytics, so the host activity must be a
        // ScheduleActivity.
        registroVisitaAsistenciaAnalytics(AnalyticsTracker.SCREEN_SCHEDULING);

        return view;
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
        // Pairs with the register call in onResume. Otto does not queue events for unregistered
        // subscribers, so results posted while paused never reach this fragment.
        App.getInstance().getRepository().getEventBus().unregister(this);
        AppLogger.e("ON PAUSE FILTER FRAGMENT");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides registering for bus events, it hides any progress view and shows the filters, so
        // returning from the results screen shows the form.
        App.getInstance().getRepository().getEventBus().register(this);
        progressLayout.setVisibility(View.GONE);
        filtersLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 0 shows the progress view and hides the filters; any other value does the reverse. The null
     * check covers calls made before onCreateView has assigned the views.
     */
    public void toggleLoadingState(int menu) {
        if (menu == 0) {
            progressLayout.setVisibility(View.VISIBLE);
            filtersLayout.setVisibility(View.GONE);
        } else {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
                filtersLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void fetchSpecialtiesByLocation(int locationId) {
        // Nothing is requested while the placeholder is selected. The response arrives as a
        // POST_SPECIALTY_* event handled by resultHL7.
        if (headquartersSpinner.getSelectedItemPosition() > 0) {
            progressLayout.setVisibility(View.VISIBLE);
            HL7SpecialtybyLocationRequest request = new HL7SpecialtybyLocationRequest();
            request.location = locationId;
            request.count = 2000;
            viewModel.requestSpecialtyByLocation(request, getContext());
        }
    }

    @Subscribe
    public void resultHL7(String json) {

        switch (json) {
            case "POST_SPECIALTY_SUCCESS":
                loadSpecialties(2);
                break;

            case "POST_SPECIALTY_FAIL":
                AppLogger.e("FILTER_SCHEDULING", "Error filtros especialidad");
                General.showDialog(getContext(), getActivity(), "Ocurrió un error en la carga de los filtros", "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
                ((ScheduleActivity) getActivity()).popBackStackToName("schedulingFragment");
                break;
            case "POST_SPECIALTY_ERROR":
                AppLogger.e("FILTER_SCHEDULING", "Error filtros especialidad");
                General.showDialog(getContext(), getActivity(), "Ocurrió un error en la carga de los filtros", "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback);
                ((ScheduleActivity) getActivity()).popBackStackToName("schedulingFragment");
                break;
        }
    }

    /**
     * Handles the outcome of searchSchedules. Each of the three keys records a search analytics
     * event before showing a dialog or opening results; the success key is matched exactly as
     * written, with a single final S.
     */
    @Subscribe
    public void validarPost(String json) {
        switch (json) {
            case "POST_GETSCHEDULE_FAIL":
                //Analytics Fail Busqueda
                trackSearchEvent("Filtro de citas sin resultados");
                showNoResultsDialog();
                break;
            case "POST_GETSCHEDULE_SUCCES":
                trackSearchEvent("Filtro de citas exitoso");
                openSchedulingResults();
                break;
            case "POST_GETSCHEDULE_ERROR":
                //Analytics Error Busqueda
                trackSearchEvent("Filtro de citas error");
                showErrorDialog();
                break;
        }
    }

    protected void registroVisitaAsistenciaAnalytics(String screen) {
        AppLogger.e("Tag Agendamiento Filtros");
        // The visit event carries the screen name and the user data stored in onCreate, with no
        // extra parameters.
        AnalyticsTracker.tagEvent(((ScheduleActivity) requireActivity()).getAnalytics(), "evt_General_visited_view", getContext(), screen, null, userData);
    }

    /**
     * Reads the selected item of all three spinners, so each needs an adapter with a selection.
     * The practitioner is only logged, while the result label, headquarters and specialty are sent
     * as event parameters.
     */
    protected void trackSearchEvent(String strResultado) {
        AppLogger.e("Tag Busqueda Agenda Cita OK. Centro: " + headquartersSpinner.getSelectedItem().toString() + " Especialista: " + practitionerSpinner.getSelectedItem().toString() + " Especialidad: " + specialtySpinner.getSelectedItem().toString());
        HashMap params = new HashMap<>();
        params.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, strResultado);
        params.put(AnalyticsTracker.PARAM_HEADQUARTERS, headquartersSpinner.getSelectedItem().toString());
        params.put(AnalyticsTracker.PARAM_SPECIALTY, specialtySpinner.getSelectedItem().toString());
        AnalyticsTracker.tagEvent(((ScheduleActivity)requireActivity()).getAnalytics(), "evt_MedicalAppointment_search", getContext(), AnalyticsTracker.SCREEN_SCHEDULING, params, userData);
    }
}
