/*
 * Lets the user narrow an appointment search by city, medical center, specialty and an optional
 * practitioner, then asks for appointment slots in the next 30 days and pushes the result screen
 * with the chosen specialty and city. The filter catalogs come from cached data
 * (General.getLocations, getSpecialities, getPractitioners, and a cities JSON in
 * SharedPreferences), and loading is driven through the view model. Outcomes come back as plain
 * strings on the app's Otto event bus, which this fragment listens to only between onResume and
 * onPause. The spinners cascade: a city limits the centers, a center loads specialties, and a
 * specialty fills the practitioners. Every name list keeps a "Selecciona" placeholder at index 0,
 * so a spinner position is also a list index.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.customer.requests.ServerRepository;
import app.dialog.DialogHelper;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.MessageRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7BasicRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SchedulesRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SpecialtybyLocationRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7PractitionersBySpeciality;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.ixnerio.customers.Views.Activities.Public.DirectoryNewActivity;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Reusable.CityRC;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.SpinnerItem;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import logging.AppLogger;

import org.json.JSONException;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

/**
 * The host activity must be a ScheduleActivity that also implements FragmentInteractionListener,
 * because methods throughout cast requireActivity() or take the listener from onAttach.
 */
public class FiltersMedicalAppointmentFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so navigateToScheduling can push a fragment only
     * while this one is attached.
     */
    private FragmentInteractionListener listener;
    private LogedUserData activeUser;
    private TextView greetingText;
    private Axa_ViewModel viewModel;
    /**
     * Shared by all three spinner listeners: the first onItemSelected from any of them sees true,
     * resets it to false and does nothing else, so the selection fired when a spinner is first set
     * up is swallowed. validateSelections also reads it to hold back its dialog until that
     * happens.
     */
    private boolean ignoreSelection = true;
    private SpinnerItem citySpinner;
    private SpinnerItem locationSpinner;
    private SpinnerItem specialtySpinner;
    private SpinnerItem practitionerSpinner;
    /**
     * Raw list of HL7Specialities filled by loadSpecialtyList, so every read casts its elements;
     * navigateToScheduling walks it unconditionally, so it must be loaded before a search
     * succeeds.
     */
    private List specialties;
    /**
     * Refilled from General.getPractitioners on each specialty choice; searchSchedules maps the
     * chosen practitioner name back to an id through it.
     */
    private List practitioners; // Guarda todos los especialistas
    /**
     * Handed to SessionTimeOut in onCreate as the callback origin for the session timer.
     */
    private OnMenuContentAction menuContentAction = AppActions.getInstance();

    /**
     * Both name lists are replaced with new lists rather than cleared; index 0 is always the
     * placeholder, so spinner position p reads entry p directly.
     */
    private ArrayList specialtyNames;
    private ArrayList practitionerNames;
    private ButtonItem searchButton;

    /**
     * CityRC entries parsed from the cities JSON; the city spinner has a placeholder first, so
     * position p maps to cities.get(p - 1).
     */
    private ArrayList cities;
    /**
     * All HL7Locations from General.getLocations; the spinners show only names, so ids are
     * recovered by matching nameLocation.
     */
    private List locations;
    private String citiesJson;

    private ArrayList locationNames;

    /**
     * Zero means no specialty is chosen; the specialty listener resets it to 0 when the
     * placeholder is picked.
     */
    private int selectedSpecialtyId = 0;
    /**
     * Keeps its previous value when no location name matches the selection.
     */
    private int selectedLocationId;

    private TextView locationErrorText;
    private TextView specialtyErrorText;
    private TextView directoryLinkText;

    /**
     * Set in onCreate for logged-in users and passed to every analytics event from
     * trackSearchEvent.
     */
    private LogedUserData userName;

    /**
     * Read from the host only when the "beneficiary" argument is true; navigateToScheduling
     * dereferences it under the same condition.
     */
    private Beneficiaries beneficiary;

    public FiltersMedicalAppointmentFragment() {
        // Required empty public constructor
    }


    /**
     * Called once from onCreateView, after the view model and views exist. The loading overlay
     * shown here is hidden by the handlers in resultHL7: loadCitiesAndLocations,
     * onServiceTypeFail, onServiceTypeError, loadSpecialtyList, or the specialty error branch.
     */
    private void loadBasicData() {

        ((ScheduleActivity)requireActivity()).showLoading();
        HL7BasicRequest request = new HL7BasicRequest();
        request.count = 2000;
        AppLogger.e("CARGA LOS DATOS BASICOS DE FILTROS");



    }


    /**
     * The argument receives selectedLocationId from the location listener, not a spinner position.
     * The overlay shown here is hidden when resultHL7 handles one of the POST_SPECIALTY_* strings.
     */
    private void loadSpecialtiesByLocation(int locationIndex) {

        ((ScheduleActivity)requireActivity()).showLoading();
        HL7SpecialtybyLocationRequest specialtyRequestByLocation = new HL7SpecialtybyLocationRequest();
        specialtyRequestByLocation.location = locationIndex;
        specialtyRequestByLocation.count = 2000;
        viewModel.requestSpecialtyByLocation(specialtyRequestByLocation,getActivity());

    }



    /**
     * resultHL7 calls this on POST_PROFESIONAL_SUCCES; the POST_SERVICETYPE_* strings are handled
     * next in resultHL7, and on success they load cities and locations.
     */
    private void loadProfessionals() {
        HL7BasicRequest request = new HL7BasicRequest();
        request.count = 2000;
        viewModel.reportServiceTypeError(request,getContext());
    }


    /**
     * Posted to the main looper by resultHL7 so the overlay can be hidden from the UI thread.
     */
    private void onServiceTypeFail() {
        ((ScheduleActivity)requireActivity()).hideLoading();
       AppLogger.e("Carga ServiceType: FAIL");
    }


    private void onServiceTypeError() {
        ((ScheduleActivity)requireActivity()).hideLoading();
        AppLogger.e("Carga ServiceType: ERROR");
    }

    /**
     * Uses the "generalId" tag, which dialogListener treats as a no-op, so the button just closes
     * the message.
     */
    private void showErrorDialog() {

        General.showDialog(getActivity(),
                getActivity(),
                getResources().getString(StringResources.filtersLoadError),
                "generalId",
                getResources().getString(R.string.aceptar_dialog_button),
                "",
                dialogListener);

    }





    /**
     * Every tag this fragment passes to a dialog ends in an empty case or matches no case at all
     * ("invalidVersion"), so button clicks trigger no further action.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String tag, String component) {

            switch (tag) {

                case "generalId":
                    break;

                case "validatePost":
                    break;

            }

        }
    };




    /**
     * Builds the arguments for GestionSchedulingFragment. "especialidad" is the name whose id
     * equals selectedSpecialtyId, "beneficiario" and "nombrePaciente" come from the fragment
     * arguments, "ciudad" is the city whose center codes include selectedLocationId, and
     * "idExamen" is the specialty id.
     */
    private void navigateToScheduling() {

        Fragment disponibilityFragment = GestionSchedulingFragment.newInstance();

        Bundle params = new Bundle();

        // If no specialty id matches, the "especialidad" key is left out of the bundle.
        for (int i = 0; i<specialties.size(); i++){

            if (((HL7Specialities)specialties.get(i)).idSpeciality == selectedSpecialtyId)
            {

                params.putString("especialidad",((HL7Specialities)specialties.get(i)).nameSpeciality);
                break;

            }

        }



        if (getArguments() != null) {

            if (getArguments().getBoolean("beneficiary")) {

                params.putBoolean("beneficiario",true);
                // Only the first word of the beneficiary's names is sent; for example "ANA MARIA"
                // becomes "ANA", and a null name becomes "".
                params.putString("nombrePaciente",(beneficiary.NombresPersona != null) ? beneficiary.NombresPersona.split(" ")[0] : "");


            } else {
                params.putBoolean("beneficiario",false);

            }

        } else {
            params.putBoolean("beneficiario",false);

        }

        // No break here, so the last matching city wins. For example, with selectedLocationId 15
        // and a city whose codes are ["12","15"], that city's name goes into "ciudad". A null
        // cities list skips the loop entirely.
        for(int i = 0; cities != null && i< cities.size(); i++){

            for(int j = 0; j< ((CityRC)cities.get(i)).getCodigoCentro().size(); j++){

                if ( ((CityRC)cities.get(i)).getCodigoCentro().get(j).equals(String.valueOf(selectedLocationId))){

                    params.putString("ciudad",((CityRC)cities.get(i)).getNombreCiudad());

                }

            }



        }

        params.putInt("idExamen",selectedSpecialtyId);


        disponibilityFragment.setArguments(params);
        // listener must still be attached; onDetach sets it to null.
        listener.onPushNewFragment(disponibilityFragment, "GestionSchedulingFragment");

    }


    /**
     * Location and specialty must both be past the placeholder, while the practitioner is
     * optional; the search button is enabled or disabled to match the result. With justCheck true,
     * missing fields show their error labels and a missing location also raises a dialog once
     * ignoreSelection is false. With false, labels are only hidden for valid fields. Example:
     * location 2 and specialty 0 return false and disable the button.
     */
    private boolean validateSelections(boolean justCheck) {

        boolean canContinue = true;

        if (locationSpinner.getSelectedItemPosition() <= 0) {

            canContinue = false;

            if (justCheck) {
                locationErrorText.setVisibility(View.VISIBLE);
            }

            if (justCheck && !ignoreSelection) {

                // The "invalidVersion" tag matches no case in dialogListener.
                General.showDialog(getContext(),
                        getActivity(),
                        "Seleccione un centro médico para continuar",
                        "invalidVersion",
                        "Aceptar",
                        "",
                        dialogListener);

            }


        } else {

            locationErrorText.setVisibility(View.INVISIBLE);

        }

        if (specialtySpinner.getSelectedItemPosition() <= 0) {

            canContinue = false;

            if (justCheck) {
                specialtyErrorText.setVisibility(View.VISIBLE);
            }

        } else {

            specialtyErrorText.setVisibility(View.INVISIBLE);

        }

        if (canContinue) {

            searchButton.changeButtonStatus(true,true);

        } else {

            searchButton.changeButtonStatus(false,false);

        }

        return canContinue;
    }

    /**
     * Leaves only the placeholder in the practitioner spinner, so searchSchedules sends no
     * practitioner.
     */
    private void clearPractitionerList(){

        practitionerNames = new ArrayList<>();
        practitionerNames.add(0,"Selecciona");
        AppLogger.e("Especialistas filtrados: "+ practitionerNames.size());
        practitionerSpinner.setSpinnerList(practitionerNames);

    }


    /**
     * Wrapped in runOnUiThread because validarPost runs on whatever thread posted the bus event,
     * and dialogs and the overlay must be touched on the UI thread.
     */
    private void showNoResultsDialog() {

        requireActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ((ScheduleActivity)requireActivity()).hideLoading();
                General.showDialog(getContext(),
                        getActivity(),
                        getResources().getString(StringResources.noSchedulesFound),
                        "validatePost",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener);

            }

        });

    }


    /**
     * Same threading as showNoResultsDialog, with the search-error text.
     */
    private void showSearchError() {

        requireActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ((ScheduleActivity)requireActivity()).hideLoading();
                General.showDialog(getContext(),
                        getActivity(),
                        getResources().getString(StringResources.scheduleSearchError),
                        "validatePost",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener);

            }

        });

    }

    /**
     * Click handler of the search button; it starts the schedule search.
     */
    private void onCancelSearchClicked(View view) {


        searchSchedules();


    }

    /**
     * Binds the views and wires the greeting, the directory link, the three cascading spinner
     * listeners and the search button. It must run before any listener or data handler touches
     * these fields.
     */
    private void loadObjects(View view) {

        searchButton = view.findViewById(ItemIds.searchButton);
        citySpinner = view.findViewById(ItemIds.citySpinner);
        locationSpinner = view.findViewById(ItemIds.locationSpinner);
        specialtySpinner = view.findViewById(ItemIds.specialtySpinner);
        practitionerSpinner = view.findViewById(ItemIds.practitionerSpinner);
        greetingText = view.findViewById(ItemIds.greetingText);
        locationErrorText = view.findViewById(ItemIds.locationErrorText);
        specialtyErrorText = view.findViewById(ItemIds.specialtyErrorText);
        directoryLinkText = view.findViewById(ItemIds.directoryLinkText);


        if (getArguments() != null) {

            if (getArguments().getBoolean("beneficiary")) {

                beneficiary = ((ScheduleActivity) requireActivity()).getBeneficiary();
                activeUser = ((ScheduleActivity) requireActivity()).getLoggedUser();
                // Greets the beneficiary by the first word of the name, or with an empty name when
                // none is available.
                greetingText.setText(String.format("%s, selecciona los criterios para encontrar tu cita médica.", (beneficiary != null && beneficiary.NombresPersona != null) ? beneficiary.NombresPersona.split(" ")[0] : ""));
            }

        }

        String greetText = getString(StringResources.directoryLinkText);
        SpannableString spannableString = new SpannableString(greetText);
        // The resource text must contain the phrase, because the spans use its position. For
        // example, if the 17-character phrase starts at index 10, the spans cover 10 to 27.
        int startIndex = greetText.indexOf("Directorio Médico");
        int endIndex  = startIndex + "Directorio Médico".length();

        spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(getActivity(), DirectoryNewActivity.class);
                // Starts the directory in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };

        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        directoryLinkText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        directoryLinkText.setMovementMethod(LinkMovementMethod.getInstance());

        // Position p > 0 restricts the center spinner to cities.get(p - 1)'s center codes. Picking
        // the placeholder leaves the other spinners unchanged.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                GeneralCore.hideSoftKeyboard(getActivity());

                if (!ignoreSelection) {

                    citySpinner.getSpinnerAdapter().setSelectedItem(position);

                    if (citySpinner.getSelectedItemPosition() != 0) {
                        populateLocations(((CityRC) cities.get(citySpinner.getSelectedItemPosition() - 1)).getCodigoCentro());
                    }

                } else {

                    ignoreSelection = false;

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Maps the chosen name back to its location id, then loads the specialties for that
        // center. Picking the placeholder only empties the practitioners.
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {

                GeneralCore.hideSoftKeyboard(getActivity());

                if (!ignoreSelection) {

                    locationSpinner.getSpinnerAdapter().setSelectedItem(index);

                    validateSelections(false);

                    if (locationSpinner.getSelectedItemPosition() > 0) {

                        for (int i = 0; i < locations.size(); i++) {
                            // index equals a locationNames index because both start with the
                            // placeholder; if two centers share a name, the first one in locations
                            // wins.
                            if (locationNames.get(index).equals(((HL7Locations) locations.get(i)).nameLocation)) {
                                selectedLocationId = ((HL7Locations) locations.get(i)).idLocation;
                                break;
                            }
                        }

                        loadSpecialtiesByLocation(selectedLocationId);


                    } else {
                        clearPractitionerList();
                    }

                } else {

                    ignoreSelection = false;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Maps the chosen specialty name to its id and fills the practitioners for it. Picking the
        // placeholder empties the practitioners and clears the id.
        specialtySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {

                if (!ignoreSelection) {


                    specialtySpinner.getSpinnerAdapter().setSelectedItem(index);

                    validateSelections(false);

                    if (specialtySpinner.getSelectedItemPosition() > 0) {

                        for (int i = 0; i < specialties.size(); i++) {
                            // Name lookup keeps the first specialty with that name.
                            if (specialtyNames.get(index).equals(((HL7Specialities) specialties.get(i)).nameSpeciality)) {
                                selectedSpecialtyId = ((HL7Specialities) specialties.get(i)).idSpeciality;
                                break;
                            }
                        }

                        loadPractitionersBySpecialty(selectedSpecialtyId);

                    } else {

                        clearPractitionerList();
                        // Resetting to 0 keeps a stale id out of later searches and navigation.
                        selectedSpecialtyId = 0;

                    }

                } else {

                    ignoreSelection = false;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        searchButton.setButtonText("CONSULTAR");


        searchButton.setOnClickListener(v -> FiltersMedicalAppointmentFragment.this.onCancelSearchClicked(v));



    }

    /**
     * Keeps only the locations whose idLocation, as a string, appears in the city's center codes,
     * and skips codes with no match. For example, codes ["7","3"] with id 3 "Norte" and id 7
     * "Centro" give ["Selecciona","Centro","Norte"]. locations must already be loaded. The
     * specialty and practitioner spinners are reset, since they belonged to the previous center.
     */
    private void populateLocations(List centrosMedicos){

        locationNames = new ArrayList<>();
        locationNames.add("Selecciona");

        for (int i= 0; i<centrosMedicos.size(); i++){

            String cod_centro = (String)centrosMedicos.get(i);

            for(int j=0; j< locations.size(); j++){

                if (cod_centro.equals(String.valueOf(((HL7Locations)locations.get(j)).idLocation))){

                    locationNames.add(((HL7Locations)locations.get(j)).nameLocation);
                    break;

                }

            }


        }
        // Sorting the subList view sorts the backing list in place while leaving the placeholder
        // at index 0.
        Collections.sort(locationNames.subList(1, locationNames.size()));


        specialtyNames = new ArrayList<>();
        specialtyNames.add("Selecciona");

        practitionerNames = new ArrayList<>();
        practitionerNames.add("Selecciona");

        specialtySpinner.setSpinnerList(specialtyNames);
        locationSpinner.setSpinnerList(locationNames);
        practitionerSpinner.setSpinnerList(practitionerNames);

    }

    /**
     * Sends a search only when validateSelections passes, and this is the call that shows the
     * error labels. The response arrives in validarPost as a POST_GETSCHEDULE_* string.
     */
    private void searchSchedules() {

        if (validateSelections(true)) {

            ((ScheduleActivity)requireActivity()).showLoading();
            // Preparar solicitud
            HL7SchedulesRequest schedulesRequest = new HL7SchedulesRequest();
            if (locationSpinner.getSelectedItemPosition() > 0) {

                schedulesRequest.location = String.valueOf(selectedLocationId);

            }
            if (specialtySpinner.getSelectedItemPosition() > 0) {

                schedulesRequest.specialty = String.valueOf(selectedSpecialtyId);
                for(int i = 0; i<specialties.size();i++){
                    if(((HL7Specialities)specialties.get(i)).idSpeciality == selectedSpecialtyId){
                        schedulesRequest.specialtyName = ((HL7Specialities)specialties.get(i)).nameSpeciality;
                        break;

                    }

                }

            }
            // The practitioner is optional and is matched by display name against the full
            // practitioners list; the first match supplies the id.
            if (practitionerSpinner.getSelectedItemPosition() > 0) {

                for(int i = 0; i< practitioners.size(); i++){
                    if(((HL7Practitioners)practitioners.get(i)).namePractitioner.equals(practitionerNames.get(practitionerSpinner.getSelectedItemPosition()))){

                        schedulesRequest.practitioner = ((HL7Practitioners)practitioners.get(i)).idPractitioner;
                        break;

                    }

                }


            }

            schedulesRequest.count = 2000;
            // startDate and startEnd bound the search from formatDateAfterDays(0) to
            // formatDateAfterDays(30), with "ge" and "le" prefixes on each value.
            schedulesRequest.startDate = "ge"+ServerRepository.formatDateAfterDays(0);
            schedulesRequest.startEnd = "le"+ServerRepository.formatDateAfterDays(30);
            viewModel.requestSchedules(schedulesRequest,getContext());

        }

    }


    /**
     * Builds a salt from the unique id, the current timestamp and the MD5 of the unique id. It
     * sends the resource and salt as JSON encrypted with the public key, plus a header that is the
     * SHA-256 of the salt followed by the unique id. Any crypto or JSON failure shows a
     * service-unavailable dialog instead of sending.
     */
    public void requestIdFromSalt() {

        IDFromSaltRequest request = new IDFromSaltRequest();
        String prevSalt = GeneralCore.getUniqueId(getActivity())+GeneralCore.getCurrentTimestamp()+ GeneralCore.toMd5( GeneralCore.getUniqueId(getActivity()));
        MessageRequest paramETK = new MessageRequest();
        paramETK.setResource(GeneralCore.getUniqueId(getActivity()));
        paramETK.setSalt(prevSalt);

        String paramHeader = GeneralCore.sha256(
                prevSalt + GeneralCore.getUniqueId(getActivity())
        );


        try {
            String message = new Gson().toJson(paramETK);
            String encToken= GeneralCore.encryptWithPublicKey(message,getActivity());
            request.setMessage(encToken);

            viewModel.requestIdFromSalt(paramHeader,GeneralCore.getUniqueId(getActivity()),request,getActivity());
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException |
                 InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
            e.printStackTrace();
            DialogHelper.showMessageDialog(getActivity(),getActivity(),getString(R.string.servicio_no_disponible),getResources().getString(R.string.aceptar_dialog_button),false,false);
        }


    }

    /**
     * Runs on ID_FROM_SALT_SUCCESS or POST_HEADQUARTERS_SUCCESS. While no signature is stored it
     * requests the salt again; once one exists it continues the chain with the professionals
     * request.
     */
    public void onIdFromSaltSuccess() {
        HL7BasicRequest request = new HL7BasicRequest();
        request.count = 2000;

        if (GeneralCore.getFirmaFromSalt(getActivity()).isEmpty()) {
            requestIdFromSalt();
        } else {
            viewModel.reportProfessionalError(request,getActivity());
        }

    }

    /**
     * Runs on the main looper after POST_SPECIALTY_SUCCESS and hides the overlay from
     * loadSpecialtiesByLocation. Specialty names keep the cached list's order, unlike locations
     * and practitioners, which are sorted. The practitioners are reset because no specialty is
     * chosen yet.
     */
    public void loadSpecialtyList() {

        ((ScheduleActivity)requireActivity()).hideLoading();

        specialties = General.getSpecialities(getContext());

        specialtyNames = new ArrayList<>();
        specialtyNames.add("Selecciona");

        for(int i=0; i<specialties.size(); i++){

            specialtyNames.add(( (HL7Specialities)specialties.get(i)).nameSpeciality );

        }
        specialtySpinner.setSpinnerList(specialtyNames);

        practitionerNames = new ArrayList<>();
        practitionerNames.add(0,"Selecciona");
        practitionerSpinner.setSpinnerList(practitionerNames);

    }


    /**
     * Joins the relation table to the practitioners: each relation row with this idSpeciality adds
     * the name of each practitioner whose fullUrl equals the row's idPractitioner. Repeated rows
     * add repeated names. If practitioners is null or empty, the spinner keeps its previous list.
     */
    public void loadPractitionersBySpecialty(int idSpeciality) {

        practitioners = General.getPractitioners(getContext());
        ArrayList practitionerSpecialityRelation = General.getSpecialistsBySpeciality(getContext());

        AppLogger.e("Especialistas totales: "+(practitioners != null ? practitioners.size() : 0)+" de idSpeciality "+idSpeciality);

        if (practitioners != null && (practitioners.size() > 0)){

            practitionerNames = new ArrayList<>();

            for(int i=0; i<practitionerSpecialityRelation.size(); i++){

                //Especialidades relacionadas a Especialistas
                HL7PractitionersBySpeciality psr = (HL7PractitionersBySpeciality) practitionerSpecialityRelation.get(i);

                if ( psr.idSpeciality == idSpeciality){

                       //Encuentra el especialista a partir de SpecialitiesAndPractitioners
                    for(int j=0; j<practitioners.size(); j++){

                        HL7Practitioners p = (HL7Practitioners) practitioners.get(j);

                        if(psr.idPractitioner.equals(p.fullUrl)) {
                            practitionerNames.add(p.namePractitioner);
                        }

                    }

                }

            }
            // Sorting before inserting the placeholder keeps "Selecciona" at index 0.
            Collections.sort(practitionerNames);
            practitionerNames.add(0,"Selecciona");
            AppLogger.e("Especialistas filtrados: "+ practitionerNames.size());
            practitionerSpinner.setSpinnerList(practitionerNames);

        } else {

            AppLogger.e("No se cargaron especialistas en el getConfiguracion");

        }

    }



    /**
     * Runs on the main looper after POST_SERVICETYPE_SUCCES; the getActivity() check covers a
     * posted call that arrives after detach. At first the center spinner lists every location;
     * choosing a city then narrows it through populateLocations.
     */
    public void loadCitiesAndLocations() {


        if (getActivity() != null) {
            ((ScheduleActivity)getActivity()).hideLoading();

            SharedPreferences prefs;
            prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            // When the preference is missing, cities may come back null from Gson, and the null
            // check below handles it.
            citiesJson = prefs.getString("LIST_MEDICAL_CITIES_PREF", ""); // Acá cargas la lista de ciudades

            // The anonymous TypeToken subclass keeps the generic ArrayList<CityRC> type so Gson
            // builds CityRC elements.
            Type listType = new TypeToken<ArrayList<CityRC>>() {
            }.getType();

            cities = new Gson().fromJson(citiesJson, listType);
            locations = General.getLocations(getContext());
            ArrayList cityNames = new ArrayList();

            locationNames = new ArrayList<>();
            specialtyNames = new ArrayList<>();
            practitionerNames = new ArrayList<>();

            cityNames.add("Selecciona");
            locationNames.add("Selecciona");
            specialtyNames.add("Selecciona");
            practitionerNames.add("Selecciona");


            if (cities != null) {
                for (int i = 0; i < cities.size(); i++) {

                    cityNames.add(((CityRC) cities.get(i)).getNombreCiudad());

                }
            }

            if (locations != null) {
                for (int i = 0; i < locations.size(); i++) {

                    locationNames.add(((HL7Locations) locations.get(i)).nameLocation);

                }
            }

            citySpinner.setSpinnerList(cityNames);
            locationSpinner.setSpinnerList(locationNames);
            specialtySpinner.setSpinnerList(specialtyNames);
            practitionerSpinner.setSpinnerList(practitionerNames);

        }


    }


    /**
     * Reads the names at the spinners' current positions, so it must run before the selections
     * change. The label distinguishes success, no results and error.
     */
    protected void trackSearchEvent(String label) {

        AppLogger.e("Tag Busqueda Agenda Cita OK. Centro: "+locationNames.get(locationSpinner.getSelectedItemPosition())+ " Especialista: "+practitionerNames.get(practitionerSpinner.getSelectedItemPosition())+ " Especialidad: "+ specialtyNames.get(specialtySpinner.getSelectedItemPosition()));
        HashMap<String, String> contentItems = new HashMap<>();
        contentItems.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, label);
        contentItems.put(AnalyticsTracker.PARAM_MEDICAL_CENTER, (String) locationNames.get(locationSpinner.getSelectedItemPosition()));
        contentItems.put(AnalyticsTracker.PARAM_SPECIALTY, (String) specialtyNames.get(specialtySpinner.getSelectedItemPosition()));
        AnalyticsTracker.tagEvent(((ScheduleActivity)requireActivity()).getAnalytics(), "evt_MedicalAppointment_search", getContext(), AnalyticsTracker.EVENT_CATEGORY_SCHEDULING, contentItems, userName);

    }


    /**
     * Fails fast if the host cannot receive pushed fragments.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * For a logged-in user, keeps the name for analytics and restarts the session timer with this
     * fragment's menu callback.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TimeoutManager.isLogedUser(getContext())) {
            userName = TimeoutManager.getUserName(getContext());
            // se actualiza timer
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(this.menuContentAction);
            SessionTimeOut.getInstance().timer(0,getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(LayoutIds.fragmentFiltersMedicalAppointment,container,false);
        ((ScheduleActivity)requireActivity()).changePagerPosition(1, 0, 17);
        // Scoped to this fragment; it must exist before loadObjects wires listeners and
        // loadBasicData runs, because both paths call into it.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        loadObjects(view);
        loadBasicData();
        return view;

    }



    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Pairs with register in onResume so bus strings are not delivered while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        App.getInstance().getRepository().getEventBus().unregister(this); // desregistrar
        AppLogger.e("ON PAUSE FILTER FRAGMENT");
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this); // registrar

    }


    @Subscribe
    public void resultHL7(String res) {

        switch (res) {

            case "POST_HEADQUARTERS_SUCCESS":
            case "ID_FROM_SALT_SUCCESS":
                onIdFromSaltSuccess();
                break;

            case "ID_FROM_SALT_ERROR":
            case "POST_HEADQUARTERS_ERROR":
            case "POST_PROFESIONAL_ERROR":
            case "ID_FROM_SALT_FAIL":
            case "POST_HEADQUARTERS_FAIL":
            case "POST_PROFESIONAL_FAIL":
                // Failures anywhere in the salt, headquarters or professional steps share one
                // generic dialog.
                new Handler(Looper.getMainLooper()).post(() -> showErrorDialog());
                break;

            case "POST_PROFESIONAL_SUCCES":
                loadProfessionals();
                break;

            case "POST_SERVICETYPE_SUCCES":
                new Handler(Looper.getMainLooper()).post(() -> loadCitiesAndLocations());
                break;

            case "POST_SERVICETYPE_FAIL":
                new Handler(Looper.getMainLooper()).post(() -> onServiceTypeFail());
                break;

            case "POST_SERVICETYPE_ERROR":
                new Handler(Looper.getMainLooper()).post(() -> onServiceTypeError());
                break;

            case "POST_SPECIALTY_SUCCESS":
                new Handler(Looper.getMainLooper()).post(() -> loadSpecialtyList());
                break;

            case "POST_SPECIALTY_FAIL":
            case "POST_SPECIALTY_ERROR":
                AppLogger.e("FILTER_SCHEDULING","Error filtros especialidad");
                // Hides the overlay from loadSpecialtiesByLocation before showing the error.
                new Handler(Looper.getMainLooper()).post(() -> {
                    ((ScheduleActivity)requireActivity()).hideLoading();
                    General.showDialog(getContext(),
                            getActivity(),
                            "Ocurrió un error en la carga de los filtros",
                            "generalId",
                            getResources().getString(R.string.aceptar_dialog_button),
                            "",
                            dialogListener);
                });
                break;

        }

    }



    /**
     * Handles the outcome of searchSchedules. Each branch first records the analytics event with
     * its own label, then navigates on success or shows the matching dialog on no results or
     * error.
     */
    @Subscribe
    public void validarPost(String res) {
        switch (res) {

            // trackSearchEvent reads the spinners before navigation pushes the next fragment, and
            // the overlay is hidden after the push.
            case "POST_GETSCHEDULE_SUCCES":
                trackSearchEvent("Filtro de citas exitoso");
                navigateToScheduling();
                ((ScheduleActivity)requireActivity()).hideLoading();
                break;

            case "POST_GETSCHEDULE_FAIL":
                trackSearchEvent("Filtro de citas sin resultados");
                showNoResultsDialog();
                break;

            case "POST_GETSCHEDULE_ERROR":
                trackSearchEvent("Filtro de citas error");
                showSearchError();
                break;

        }

    }

}
