/*
 * Shows a week-mode calendar of the days that have medical agendas, lists the agendas for the
 * chosen day, and turns the slot the user picks into an HL7 Appointment request that
 * ScheduleActivity takes over. Agendas come from the app repository's results. loadAgendas sorts
 * and deduplicates them, then loadAgendasForDate filters them per day into filteredAgendas, which
 * both the date listener and the event-bus handler render. For beneficiaries with a long enough
 * site id, the list is only shown after a specialty-by-location request answers on the bus.
 * Arguments are read in onCreate before onCreateView runs loadAgendas and then
 * buildAppointmentRequest. The bus is registered in onResume and unregistered in onPause.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.customer.requests.ServerRepository;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Actor;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Coding;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Coding_;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Participant;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.ServiceType;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Specialty;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddAppointmentRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SpecialtybyLocationRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceType;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7SlotsByAgendas;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities;
import com.ixnerio.customers.Repository.Room.Entity.Reusables.DataUser;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.MedicalAppointmentsAdapter;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.DecoratorPlaceholder;
import com.ixnerio.customers.Views.Util.SelectedDayDecorator;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import logging.AppLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;
import listeners.SlotSelectionCallback;

/**
 * The host activity must be a ScheduleActivity, since most methods cast getActivity() or
 * requireActivity() to it. It must also implement FragmentInteractionListener, as onAttach checks.
 */
public class GestionSchedulingFragment extends Fragment implements View.OnClickListener, DialogActionListener {

    /**
     * Holds the fragment most recently built by newInstance so getInstance can return it; a
     * fragment made only through the public constructor is not recorded here.
     */
    private static GestionSchedulingFragment instance = null;

    private final String tag = "OptionsPrivateFragment";

    private LinearLayout container;
    private TextView headerText;
    private String monthName;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private Unbinder unbinder;

    private Axa_ViewModel viewModel;
    private FragmentInteractionListener listener;

    private ConstraintLayout contentLayout;

    private MaterialCalendarView calendarView;

    /**
     * SimpleDateFormat.parse reads only the leading text it matches, so this pattern takes the day
     * from a full dateStart timestamp and ignores the time and offset that follow.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat ISOdateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * These single-field formats turn a Date into its day, month number and year as text, which
     * loadAgendas then converts to ints with Integer.parseInt.
     */
    private SimpleDateFormat formatDia = new SimpleDateFormat("dd", Locale.getDefault());
    private SimpleDateFormat formatMonth = new SimpleDateFormat("MMMM", Locale.getDefault());
    private SimpleDateFormat formatnumMonth = new SimpleDateFormat("MM", Locale.getDefault());
    private SimpleDateFormat formatYear = new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * Produces the upper-cased label passed as the second argument of loadAgendasForDate; the
     * quoted 'DE' parts are literal text, not pattern fields.
     */
    private SimpleDateFormat formatComplete = new SimpleDateFormat("dd 'DE' MMM 'DE' yyyy", Locale.getDefault());

    /**
     * Raw list of HL7Agendas taken from the repository; loadAgendas replaces it with a sorted,
     * deduplicated copy, and loadAgendasForDate filters it by day.
     */
    private List agendas;
    private List selectedAgendas;

    private ConstraintLayout firstTimeLayout;

    private TextView TextoPrimeraVez;

    private TextView goBackText;
    private TextView specialityText;
    private SharedPreferences preferences;
    private String firstTimeFlag;

    /**
     * Given to SessionTimeOut in onCreate as the menu callback for the session timer.
     */
    private OnMenuContentAction menuCallback = AppActions.getInstance();
    private LogedUserData loggedUser;
    private List emptyList = new ArrayList();

    /**
     * One adapter instance lives as long as the fragment; buildAppointmentRequest sets its slot
     * callback, and every listing path swaps its items and calls notifyDataSetChanged.
     */
    private MedicalAppointmentsAdapter adapter = new MedicalAppointmentsAdapter(this);

    private Gson gson = new Gson();

    /**
     * Taken once when the fragment object is created, so loadAgendas reads that moment rather than
     * the time of each call.
     */
    private Calendar calendar = Calendar.getInstance();
    private List tempAgendas = new ArrayList();
    private List tempSlots = new ArrayList();
    private List tempList = new ArrayList();
    private int pageIndex = 0;

    private boolean initialized = false;

    /**
     * Built by the slot callback and read again when POST_ADDAPPOINTMENT_SUCCES arrives, which
     * takes the desired date from the request's second extension.
     */
    private HL7AddAppointmentRequest appointmentRequest;

    private Integer examId;
    private String patientId;

    private List extraList = new ArrayList();
    private String especialidad;
    private String ciudad;
    private String sede;
    private boolean beneficiario;
    /**
     * Calendar days that have at least one agenda. loadAgendas fills it, and the date listener and
     * onResume reuse it to redraw the day markers.
     */
    private HashSet availableDates = new HashSet();
    private String nombrePaciente;
    private boolean dialogShown = false;
    private Bundle bundle = new Bundle();
    /**
     * Reset to zero on each day filter and increased on every POST_GETSLOTS_SUCCES event.
     */
    private Integer requestCount = 0;
    /**
     * Agendas for the selected day, cleared and refilled by loadAgendasForDate; the
     * POST_SPECIALTY_* handler shows this same list once the location request has answered.
     */
    private List filteredAgendas = new ArrayList();
    private List extraAgendas = new ArrayList();

    /**
     * Creates the fragment with an empty arguments bundle and records it as the shared instance.
     * onCreate reads especialidad, ciudad and the other keys from the arguments, so callers have
     * to add them before onCreate runs. ciudad in particular must be non-null, because
     * onCreateView calls isEmpty on it.
     */
    public static GestionSchedulingFragment newInstance() {
        GestionSchedulingFragment fragment = new GestionSchedulingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        setInstance(fragment);

        return fragment;
    }

    public static void setInstance(GestionSchedulingFragment instance) {
        GestionSchedulingFragment.instance = instance;
    }


    /**
     * Orders two agendas by parsing their dateStart with the given format. Both dates start as the
     * current time, so a value that fails to parse compares as "now". If the first parse fails,
     * the second is never reached and also stays "now". In every case the sort completes without
     * an exception.
     */
    private static int compareByDate(SimpleDateFormat format, HL7Agendas agendas, HL7Agendas agendas1) {

        Date date1 = new Date();
        Date date2 = new Date();

        try {
            date1 = format.parse(agendas.dateStart);
            date2 = format.parse(agendas1.dateStart);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.compareTo(date2);
    }


    /**
     * Installs the adapter's slot callback and reattaches the adapter. The callback does nothing
     * while loading, on error, or without a slot. Otherwise it builds a fresh Appointment request
     * from the chosen slot, service type, agenda specialty and patient. It stores the location,
     * specialty and practitioner names in the repository and hands the request to
     * ScheduleActivity.
     */
    private void buildAppointmentRequest() {
        adapter.setCallback(new SlotSelectionCallback() {
            @Override
            public void onSlotSelected(Boolean isLoading, Boolean error, HL7Agendas agendas, HL7SlotsByAgendas slotsByAgendas, HL7ServiceType serviceType, HL7Practitioners practitioners, HL7Locations locations, HL7Specialities specialities) {
                // isLoading and error are unboxed here, so the adapter must pass non-null values
                // for both.
                if (!isLoading && !error) {
                    if (slotsByAgendas != null) {

                        // A new request object is made for every selection, so a later pick
                        // replaces the one the success handler would read.
                        appointmentRequest = new HL7AddAppointmentRequest();

                        appointmentRequest.setResourceType("Appointment");
                        List<com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Slot> slotList = new ArrayList<>();
                        com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Slot slot = new com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Slot();
                        // The slot is sent as a reference string, so an idSlot of 42 becomes
                        // "Slot/42".
                        slot.setReference("Slot/" + slotsByAgendas.idSlot);
                        slotList.add(slot);
                        appointmentRequest.setSlot(slotList);
                        List<ServiceType> serviceTypes = new ArrayList<>();
                        ServiceType serviceType1 = new ServiceType();

                        serviceType1.setId("id-tipo-examen");
                        List<Coding> codings = new ArrayList<>();
                        Coding coding = new Coding();
                        // The service type's id comes from the selected HL7ServiceType. The
                        // specialty below takes its id from the agenda, not from the
                        // HL7Specialities argument.
                        coding.setId(serviceType.idServiceType);
                        codings.add(coding);
                        serviceType1.setCoding(coding);
                        serviceTypes.add(serviceType1);
                        appointmentRequest.setServiceType(serviceTypes);
                        List<Specialty> specialties = new ArrayList<>();
                        Specialty specialty = new Specialty();

                        specialty.setId("id-examen");
                        List<Coding_> coding_s = new ArrayList<>();
                        Coding_ coding_ = new Coding_();
                        coding_.setId(agendas.idSpeciality);
                        coding_s.add(coding_);

                        specialty.setCoding(coding_);

                        specialties.add(specialty);
                        appointmentRequest.setSpecialty(specialties);
                        List<Participant> participantList = new ArrayList<>();
                        Participant participant = new Participant();
                        Actor actor = new Actor();
                        // The patient is referenced in the same way, as "Patient/" followed by
                        // patientId.
                        actor.setReference("Patient/" + patientId);
                        participant.setActor(actor);
                        participant.setStatus("accepted");
                        participantList.add(participant);
                        appointmentRequest.setParticipant(participantList);

                        // Order matters here: the success handler reads the desired date back with
                        // getExtension().get(1), so the slot start date must stay the second
                        // extension.
                        List<Extension> extensionList = new ArrayList<>();
                        Extension extension = new Extension();
                        extension.setId("numero-autorizacion");
                        extension.setValueString("NA-1163");
                        extensionList.add(extension);
                        Extension extension2 = new Extension();
                        extension2.setId("fecha-deseada-paciente");
                        extension2.setValueString(slotsByAgendas.startDate);
                        extensionList.add(extension2);

                        // Contact details come from the activity's two extra texts only when both
                        // are present. Otherwise the email and mobile number stored in the
                        // repository's appointmentAssignment are used.
                        if (((ScheduleActivity) requireActivity()).extraText1 != null && ((ScheduleActivity) requireActivity()).extraText2 != null) {
                            appointmentRequest.setComment("Correo: " + ((ScheduleActivity) requireActivity()).extraText1 + " - Telefono: " + ((ScheduleActivity) requireActivity()).extraText2);
                        } else {
                            appointmentRequest.setComment("Correos: " + App.getInstance().getRepository().appointmentAssignment.correo + " - Telefono: " + App.getInstance().getRepository().appointmentAssignment.telefonoCel);
                        }

                        appointmentRequest.setExtension(extensionList);

                        // These names are only used later: the success dialog and the scheduling
                        // analytics read them back from appointmentAssignment.
                        App.getInstance().getRepository().appointmentAssignment.nameHeadQuarters = locations.nameLocation;
                        App.getInstance().getRepository().appointmentAssignment.nameSpeciality = specialities.nameSpeciality;
                        App.getInstance().getRepository().appointmentAssignment.nameMedico = practitioners.namePractitioner;

                        // Both branches make the same call and differ only in the flag, which
                        // passes beneficiario on to the activity.
                        if (beneficiario) {
                            ((ScheduleActivity) requireActivity()).showSchedulingFragment(appointmentRequest, true);
                        } else {
                            ((ScheduleActivity) requireActivity()).showSchedulingFragment(appointmentRequest, false);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Prepares the calendar from the repository's agenda results and shows the first available
     * day. The list is sorted by start time, then reduced to one agenda per office, location,
     * practitioner and specialty. Each remaining start day is marked, the selectable range runs
     * from the first agenda's day to sixty days ahead, and that first day's agendas are listed.
     */
    private void loadAgendas() {
        int yearPrevious = Integer.parseInt(formatYear.format(calendar.getTime()));
        int monthPrevious = Integer.parseInt(formatnumMonth.format(calendar.getTime()));
        int dayPrevious = Integer.parseInt(formatDia.format(calendar.getTime()));

        HashSet availableDates = new HashSet();

        agendas = App.getInstance().getRepository().results;
        // Only the letters are pattern fields; the trailing offset is matched as literal text.
        // Timestamps with another offset therefore fail to parse and, through compareByDate, sort
        // as the current time.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss-05:00", new Locale("es", "MX"));
        if (agendas != null) {
            Collections.sort(agendas, (HL7Agendas agendas1, HL7Agendas agendas2) -> compareByDate(format, agendas1, agendas2));
            // Because the list is already sorted, the LinkedHashMap keeps the earliest agenda for
            // each key and preserves date order. Example: two agendas sharing office, location,
            // practitioner and specialty at 8:00 and 10:00 leave only the 8:00 one, even when they
            // fall on different days.
            Map<String, HL7Agendas> uniqueCitas = new LinkedHashMap<>();
            for (HL7Agendas cita : (List<HL7Agendas>) agendas) {
                String key = cita.idConsultorio + "_" + cita.idLocation + "_" + cita.idPractitioner + "_" + cita.idSpeciality;
                if (!uniqueCitas.containsKey(key)) {
                    uniqueCitas.put(key, cita);
                }
            }
            agendas = new ArrayList<>(uniqueCitas.values());
        }
        // Each agenda's start day marks one calendar day. CalendarDay uses zero-based months here,
        // so a month of 3 from formatnumMonth is passed as 2.
        for (int i = 0; i < agendas.size(); i++) {
            try {

                Date date1 = dateFormat.parse(((HL7Agendas) agendas.get(i)).dateStart);
                int year = Integer.parseInt(formatYear.format(date1));
                int month = Integer.parseInt(formatnumMonth.format(date1));
                int day = Integer.parseInt(formatDia.format(date1));

                availableDates.add(CalendarDay.from(year, month - 1, day));
                CalendarDay vlrMonth = CalendarDay.from(year, month - 2, day);
                monthName = formatMonth.format(vlrMonth.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The local set replaces the field so the date listener and onResume redraw the same
        // markers.
        this.availableDates = availableDates;
        calendarView.addDecorator(new DecoratorPlaceholder(DrawableIds.decoratorColor, availableDates));

        Date minDate;
        Date currentDate = calendar.getTime();
        try {
            minDate = ServerRepository.getDateAfterDays(60);
        } catch (ParseException e) {
            minDate = calendar.getTime();
            e.printStackTrace();
        }

        int yearAfter = Integer.parseInt(formatYear.format(minDate));
        int monthAfter = Integer.parseInt(formatnumMonth.format(minDate));
        int dayAfter = Integer.parseInt(formatDia.format(minDate));

        Calendar hoy = Calendar.getInstance();
        Date date = hoy.getTime();
        Date toDate = hoy.getTime();

        HL7Agendas firstAgenda;
        // With no agendas, a placeholder takes the current Date's toString as its dateStart so the
        // code below still has text to read. parseFormat cannot read that text, so toDate stays at
        // today.
        if (agendas.size() > 0) {
            firstAgenda = (HL7Agendas) agendas.get(0);
        } else {
            firstAgenda = new HL7Agendas();
            firstAgenda.dateStart = date.toString();
        }

        String firstDateString = firstAgenda.dateStart;


        Calendar cal = null;

        // cal is created before the parse, so it is non-null even when the parse fails; in that
        // case toDate keeps today's time.
        try {
            cal = Calendar.getInstance();
            Date primeraFecha = parseFormat.parse(firstDateString);
            cal.setTime(primeraFecha);
            toDate = cal.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calO = Calendar.getInstance();
        calO.add(Calendar.DATE, 60);
        Date dosMeses = calO.getTime();

        // Day 2 is Calendar.MONDAY, so weeks start on Monday. The earliest selectable day is the
        // first agenda's day and the latest is sixty days after today, shown one week at a time.
        calendarView.state().edit().setFirstDayOfWeek(2).setMinimumDate(toDate).setMaximumDate(dosMeses).setCalendarDisplayMode(CalendarMode.WEEKS).commit();


        calendarView.setCurrentDate(new Date());


        // Follows the same sequence as the date listener: store the desired date, clear the
        // widget's own selection and highlight the day with a SelectedDayDecorator instead.
        if (cal != null) {
            CalendarDay date1 = new CalendarDay();
            date1.copyTo(cal);

            // The loading indicator shown here is hidden again by loadAgendasForDate or by the bus
            // handler that answers it.
            calendarView.setDateSelected(cal.getTime(), true);
            ((ScheduleActivity) getActivity()).showLoading();
            selectedAgendas = new ArrayList();
            calendarView.setBackgroundColor(getResources().getColor(DrawableIds.calendarBackgroundColor));
            App.getInstance().getRepository().appointmentAssignment.fecDeseadaPac = dateFormat.format(date1.getDate());
            AppLogger.e("FechaDeseada paciente_inicio: " + App.getInstance().getRepository().appointmentAssignment.fecDeseadaPac);
            calendarView.clearSelection();
            calendarView.addDecorator(new DecoratorPlaceholder(DrawableIds.decoratorColor, availableDates));
            calendarView.addDecorator(new SelectedDayDecorator(DrawableIds.decoratorColor, Collections.<CalendarDay>singleton(date1)));
            // For a dateStart shaped as date, "T", time, the split has two parts, and index
            // length-2 is the date part. That matches the first ten characters that
            // loadAgendasForDate compares.
            String[] parts = firstDateString.split("T");
            loadAgendasForDate(parts[parts.length - 2], formatComplete.format(date1.getDate()).toUpperCase());
        }
    }

    public GestionSchedulingFragment() {
    }

    /**
     * Uses the "validatePost" tag, so accepting only hides the container through dialogListener.
     */
    private void showPostFailureDialog() {
        General.showModalDialog(getContext(), getActivity(), getResources().getString(StringResources.postFailureMessage), "validatePost", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
    }

    /**
     * Filters the loaded agendas to those starting on fecha and shows them. Beneficiaries whose
     * site id is longer than nine characters wait for a location request whose answer arrives on
     * the bus. Other beneficiaries see one agenda per practitioner. Non-beneficiaries see every
     * agenda of the day, or a no-slots dialog when there are none.
     */
    private void loadAgendasForDate(String fecha, String monthName) {
        ((ScheduleActivity) getActivity()).showLoading();
        filteredAgendas.clear();
        for (int i = 0; i < agendas.size(); i++) {
            // fecha must be in the ten-character yyyy-MM-dd form that dateFormat produces, and
            // every dateStart needs at least ten characters for substring to succeed.
            if (((HL7Agendas) agendas.get(i)).dateStart.substring(0, 10).equals(fecha)) {
                filteredAgendas.add((HL7Agendas) agendas.get(i));
            }
        }
        requestCount = 0;
        if (beneficiario) {
            // The first nine characters are dropped and the rest, which must be digits, is parsed
            // as the location code; a 12-character value yields its last three characters. sede
            // itself is reassigned, so a later call works on the shortened value. It only repeats
            // the location request while that value is still longer than nine characters.
            if (sede != null && sede.length() > 9) {
                sede = sede.substring(9);
                int sedeCode = Integer.parseInt(sede);
                requestSlotsByLocation(sedeCode);
            } else {
                // When called from the main thread, as from onCreateView and the date listener,
                // runOnUiThread runs this block at once.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When nothing matches the day, a log line is written and the adapter
                        // is emptied.
                        if (filteredAgendas != null && !filteredAgendas.isEmpty()) {
                            // Keeps the first agenda seen for each practitioner; because agendas
                            // is sorted by start time, that is the practitioner's earliest agenda
                            // of the day.
                            Set<String> uniqueIds = new HashSet<>();
                            List<HL7Agendas> uniqueAgendas = new ArrayList<>();
                            for (HL7Agendas agenda : (List<HL7Agendas>) filteredAgendas) {
                                if (!uniqueIds.contains(agenda.idPractitioner)) {
                                    uniqueIds.add(agenda.idPractitioner);
                                    uniqueAgendas.add(agenda);
                                }
                            }
                            if (uniqueAgendas.isEmpty()) {
                                AppLogger.e("No se encontraron citas únicas para mostrar.");
                                adapter.setItems(uniqueAgendas);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.setItems(uniqueAgendas);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            AppLogger.e("La lista de agendas está vacía o es nula.");
                            adapter.setItems(emptyList);
                            adapter.notifyDataSetChanged();
                        }
                        // The list is made visible and loading hidden in every branch, closing the
                        // showLoading at the start of the method.
                        recyclerView.setVisibility(View.VISIBLE);
                        ((ScheduleActivity) getActivity()).hideLoading();
                        if (!dialogShown) {
                            dialogShown = true;
                        }
                    }
                });
            }
        } else {
            // Non-beneficiaries get the whole day's list with no per-practitioner reduction.
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (filteredAgendas.size() <= 0) {
                        showNoSlotsDialog();
                    } else {
                        adapter.setItems(filteredAgendas);
                        adapter.notifyDataSetChanged();
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    ((ScheduleActivity) getActivity()).hideLoading();
                    if (!dialogShown) {
                        dialogShown = true;
                    }
                }
            });
        }
    }

    /**
     * Only starts the request. The ViewModel's answer comes back as a POST_SPECIALTY_SUCCESS,
     * _FAIL or _ERROR event, and validatePostAppointment then shows filteredAgendas the same way
     * in all three cases.
     */
    private void requestSlotsByLocation(int locationCode) {
        ((ScheduleActivity) requireActivity()).showLoading();
        HL7SpecialtybyLocationRequest hl7SpecialtybyLocationRequest = new HL7SpecialtybyLocationRequest();
        hl7SpecialtybyLocationRequest.location = locationCode;
        hl7SpecialtybyLocationRequest.count = 2000;
        viewModel.requestSpecialtyByLocation(hl7SpecialtybyLocationRequest, getActivity());
    }

    public static GestionSchedulingFragment getInstance() {
        return instance;
    }

    /**
     * Scrolls to the adapter's selected row, relying on the LinearLayoutManager installed in
     * onActivityCreated.
     */
    public void scrollToFirstSlot() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int position = adapter.getSelectedPosition();
        layoutManager.scrollToPosition(position);
    }


    /**
     * Uses the "validatePost" tag, so accepting the dialog only hides the container.
     */
    public void showNoSlotsDialog() {
        General.showModalDialog(getContext(), getActivity(), getResources().getString(StringResources.noSlotsMessage), "validatePost", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
    }

    /**
     * Handles only the tags "scheduling" and "validateData". Every dialog opened in this class
     * passes dialogListener instead, so none of them reach this method.
     */
    @Override
    public void onDialogButtonClicked(DialogButtonType buttonType, String tag, String value) {

        switch (tag) {
            case "scheduling":

                if (buttonType.equals(DialogButtonType.POSITIVE)) {
                    container.setVisibility(View.VISIBLE);
                }
                break;

            case "validateData":

                // Saves an empty DataUser through the ViewModel and then leaves the screen.
                DataUser dataUser = new DataUser();
                viewModel.saveUser(dataUser);
                requireActivity().onBackPressed();

                break;
        }
    }

    /**
     * Runs after onCreateView, so recyclerView is already bound. A ViewModelProvider scoped to
     * this fragment returns the same Axa_ViewModel created there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);


    }

    /**
     * Fails fast with a RuntimeException when the host does not implement
     * FragmentInteractionListener.
     */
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

    /**
     * Only the intro text reacts. Tapping it swaps the intro for the content and stores the flag
     * so the intro stays hidden next time.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ItemIds.firstTimeText) {
            String answer = "ok";
            firstTimeLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // The file name and key must match the ones read in
            // onCreateView, where any non-null value hides the intro.
            SharedPreferences.Editor editor = requireActivity().getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putString("primeraVezCalendar", answer);
            editor.apply();
        }
    }

    /**
     * getInt returns 0 when "idExamen" is missing and the string getters return null; onCreateView
     * does not accept a null "ciudad".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {

            examId = getArguments().getInt("idExamen");
            especialidad = getArguments().getString("especialidad");
            beneficiario = getArguments().getBoolean("beneficiario");
            ciudad = getArguments().getString("ciudad");
            nombrePaciente = getArguments().getString("nombrePaciente");
            sede = getArguments().getString("idSede");
        }

        // The session timer starts only for a logged-in user, with AppActions as the menu
        // callback.
        if (TimeoutManager.isLogedUser(this.getContext())) //timer que identifica vigencia de token
        {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback);
            SessionTimeOut.getInstance().timer(0, this.getContext());
        }

        // Read here so the screen-visit and scheduling analytics events can pass the user along.
        loggedUser = TimeoutManager.getUserName(getContext());
    }

    /**
     * Binds views, hides the intro when its flag is stored, labels the specialty and prepares the
     * calendar. loadAgendas must run after calendarView is found, and buildAppointmentRequest
     * after recyclerView is found, since both use those views directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.fragmentGestionScheduling, container, false);

        ((ScheduleActivity) requireActivity()).changePagerPosition(2, 17, 50);
        unbinder = ButterKnife.bind(this, rootView);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        recyclerView = rootView.findViewById(ItemIds.appointmentsRecycler);
        this.container = rootView.findViewById(ItemIds.containerLayout);
        headerText = rootView.findViewById(ItemIds.headerText);

        contentLayout = rootView.findViewById(ItemIds.contentLayout);
        calendarView = rootView.findViewById(ItemIds.calendarView);
        firstTimeLayout = rootView.findViewById(ItemIds.firstTimeLayout);
        TextoPrimeraVez = rootView.findViewById(ItemIds.firstTimeText);
        goBackText = rootView.findViewById(ItemIds.goBackText);
        specialityText = rootView.findViewById(ItemIds.specialityText);

        TextoPrimeraVez.setOnClickListener(this);
        // Mode 0 is Context.MODE_PRIVATE, the same file that onClick writes to.
        preferences = requireActivity().getSharedPreferences("MyPrefsFile", 0);
        String answer = (preferences.getString("primeraVezCalendar", null));
        firstTimeFlag = answer;
        goBackText.setText(String.format("%s %s", getString(R.string.icon_volver), getString(StringResources.goBackLabel)));
        goBackText.setOnClickListener(v -> getActivity().onBackPressed());

        // An empty city shows only the specialty; otherwise the label reads specialty, dash, city.
        if (ciudad.isEmpty()) {
            specialityText.setText(especialidad);
        } else {
            specialityText.setText(especialidad + " - " + ciudad);
        }

        if (firstTimeFlag != null) {
            firstTimeLayout.setVisibility(View.GONE);
        }
        // The content is made visible whether or not the intro is still shown.
        contentLayout.setVisibility(View.VISIBLE);

        loadAgendas();
        buildAppointmentRequest();
        General.hideKeyboard(getActivity());
        // Each pick stores the desired date in the repository and replaces the library's own
        // selection with the SelectedDayDecorator highlight. It then redraws the available-day
        // markers and lists that day's agendas.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                ((ScheduleActivity) getActivity()).showLoading();
                selectedAgendas = new ArrayList();
                calendarView.setBackgroundColor(getResources().getColor(DrawableIds.calendarBackgroundColor));
                App.getInstance().getRepository().appointmentAssignment.fecDeseadaPac = dateFormat.format(date.getDate());
                AppLogger.e("FechaDeseada paciente_seleccionada: " + App.getInstance().getRepository().appointmentAssignment.fecDeseadaPac);
                calendarView.clearSelection();
                calendarView.addDecorator(new DecoratorPlaceholder(DrawableIds.decoratorColor, availableDates));
                calendarView.addDecorator(new SelectedDayDecorator(DrawableIds.decoratorColor, Collections.<CalendarDay>singleton(date)));
                loadAgendasForDate(dateFormat.format(date.getDate()), formatComplete.format(date.getDate()).toUpperCase());
            }
        });

        registroVisitaAsistenciaAnalytics(AnalyticsTracker.SCHEDULING_CALENDAR_SCREEN);

        return rootView;
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView.
     */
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

    /**
     * Paired with the register call in onResume, so the fragment receives bus events only while
     * resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    /**
     * Registers for bus events, reloads the list for a day still selected in the calendar, and
     * then selects today.
     */
    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);

        // Null when the selection has been cleared, as loadAgendas and the date listener do; in
        // that case nothing is reloaded.
        CalendarDay selectedDate = calendarView.getSelectedDate();
        if (selectedDate != null) {
            ((ScheduleActivity) getActivity()).showLoading();
            selectedAgendas = new ArrayList();
            calendarView.setBackgroundColor(getResources().getColor(DrawableIds.calendarBackgroundColor));
            AppLogger.e("FechaDeseada paciente_onResume: " + App.getInstance().getRepository().appointmentAssignment.fecDeseadaPac);
            calendarView.clearSelection();
            calendarView.addDecorator(new DecoratorPlaceholder(DrawableIds.decoratorColor, availableDates));
            calendarView.addDecorator(new SelectedDayDecorator(DrawableIds.decoratorColor, Collections.<CalendarDay>singleton(selectedDate)));
            loadAgendasForDate(dateFormat.format(selectedDate.getDate()), formatComplete.format(selectedDate.getDate()).toUpperCase());
            Calendar hoy = Calendar.getInstance();
            calendarView.setDateSelected(hoy.getTime(), true);
        }
    }

    /***
     * Registra la visita a la pantalla en la analítica.
     */
    protected void registroVisitaAsistenciaAnalytics(String screen) {
        AppLogger.e("Tag Agendamiento Calendario");
        AnalyticsTracker.tagEvent(((ScheduleActivity) requireActivity()).getAnalytics(), "evt_General_visited_view", getContext(), screen, null, loggedUser);
    }

    /**
     * Handles the dialogs this class opens. "addAppointment" finishes the activity after a
     * successful booking, "validatePost" only hides the container, "schedulingConfirmation" asks
     * ScheduleActivity to close, and "generalId" does nothing.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String tag, String step) {
            switch (tag) {
                case "addAppointment":
                    container.setVisibility(View.GONE);
                    getActivity().finish();
                    break;

                case "validatePost":
                    container.setVisibility(View.GONE);
                    break;

                case "schedulingConfirmation":
                    container.setVisibility(View.GONE);

                    ((ScheduleActivity) requireActivity()).closeActivity();
                    break;

                case "generalId":
                    break;
            }
        }
    };

    /**
     * Otto calls this for every String posted on the repository bus while the fragment is
     * registered; strings not listed fall through the switch. Most cases wrap view changes in
     * runOnUiThread so they run on the main thread.
     */
    @Subscribe
    public void validatePostAppointment(String event) {

        switch (event) {

            case "POST_GETSLOTS_SUCCES":
                requestCount++;
                adapter.getSelectedPosition();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ScheduleActivity) getActivity()).hideLoading();

                    }
                });

                break;

            // All three outcomes of the location request are handled alike: the day's
            // filteredAgendas are shown, or the no-slots dialog appears when the list is empty.
            case "POST_SPECIALTY_SUCCESS":
            case "POST_SPECIALTY_FAIL":
            case "POST_SPECIALTY_ERROR":
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ScheduleActivity) requireActivity()).hideLoading();
                        if (filteredAgendas.size() <= 0) {
                            showNoSlotsDialog();
                        } else {
                            adapter.setItems(filteredAgendas);
                            adapter.notifyDataSetChanged();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        ((ScheduleActivity) getActivity()).hideLoading();
                        if (!dialogShown) {
                            dialogShown = true;
                        }
                    }
                });
                break;

            // Slot failures and errors hide the container and show a dialog whose "generalId" tag
            // makes accepting a no-op.
            case "POST_GETSLOTS_FAIL":
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        container.setVisibility(View.GONE);

                        General.showModalDialog(getContext(), getActivity(), getResources().getString(StringResources.slotsFailMessage), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                    }
                });
                break;

            case "POST_GETSLOTS_ERROR":
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        container.setVisibility(View.GONE);
                        General.showModalDialog(getContext(), getActivity(), getResources().getString(StringResources.slotsErrorMessage), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                    }
                });
                break;

            case "POST_ADDAPPOINTMENT_ERROR":
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        General.showModalDialog(getContext(), getActivity(), getResources().getString(StringResources.addAppointmentErrorMessage), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                    }
                });
                break;

            // Logs the scheduling analytics event, then builds the confirmation text from the
            // patient name, the names kept in appointmentAssignment and the desired date stored in
            // the request.
            case "POST_ADDAPPOINTMENT_SUCCES":
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ScheduleActivity) requireActivity()).hideLoading();

                        HashMap extras2 = new HashMap<>();
                        // telefonoCel must be non-null, because trim is called on it.
                        extras2.put(AnalyticsTracker.PARAM_PHONE, App.getInstance().getRepository().appointmentAssignment.telefonoCel.trim());
                        extras2.put(AnalyticsTracker.PARAM_SOURCE_TYPE, ((ScheduleActivity) requireActivity()).getSourceType());
                        extras2.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, "Creación cita médica exitosa");
                        extras2.put(AnalyticsTracker.PARAM_HEADQUARTERS, App.getInstance().getRepository().appointmentAssignment.nameHeadQuarters);
                        extras2.put(AnalyticsTracker.PARAM_SPECIALITY, App.getInstance().getRepository().appointmentAssignment.nameSpeciality);
                        AnalyticsTracker.tagEvent(((ScheduleActivity) requireActivity()).getAnalytics(), "evt_MedicalAppointment_scheduled", getContext(), AnalyticsTracker.MEDICAL_APPOINTMENT_SCREEN, extras2, loggedUser);


                        // If the stored date does not match this pattern, the exception is
                        // swallowed and fecha stays the current time, so the message shows the
                        // time of the event.
                        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss-05:00", new Locale("es", "MX"));
                        // These give a Spanish weekday, day, month name and year, and a 12-hour
                        // time with an AM/PM marker.
                        SimpleDateFormat formatoPersonalizado = new SimpleDateFormat("EEEE, dd 'de' MMMM de yyyy", new Locale("es", "MX"));
                        SimpleDateFormat formatoHora = new SimpleDateFormat("h:mm a", new Locale("es", "MX"));
                        Date fecha = new Date();
                        try {
                            fecha = originalFormat.parse(appointmentRequest.getExtension().get(1).getValueString());
                        } catch (Exception e) {
                        }
                        String mensaje;
                        // A specialty whose name contains "virtual", in any letter case, gets a
                        // message without the headquarters name.
                        if (App.getInstance().getRepository().appointmentAssignment.nameSpeciality.toLowerCase().contains("virtual")) {
                            mensaje = nombrePaciente + " tu cita de " + App.getInstance().getRepository().appointmentAssignment.nameSpeciality + ", para el día " + formatoPersonalizado.format(fecha) + ", con el doctor " + App.getInstance().getRepository().appointmentAssignment.nameMedico + ", a las " + formatoHora.format(fecha) + " se ha agendado con éxito.";
                            SpannableString spannable = new SpannableString(mensaje);
                            SpannableString spannableString = new SpannableString(spannable);
                            String nombre = nombrePaciente;
                            // The name opens the message, so indexOf finds it at 0; a five-letter
                            // name makes the span cover characters 0 to 5.
                            int inicioNombre = spannable.toString().indexOf(nombre);
                            int finNombre = inicioNombre + nombre.length();


                            // The ClickableSpan serves only as a drawing hook: the name is drawn
                            // bold and black without underline, and clicks do nothing.
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    ds.setFakeBoldText(true);
                                    ds.setColor(getActivity().getResources().getColor(R.color.Black));
                                }
                            }, inicioNombre, finNombre, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The "addAppointment" tag makes accepting finish the activity through
                            // dialogListener.
                            General.showSpannableDialog(getContext(), getActivity(), spannableString, "addAppointment", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);

                        } else {

                            mensaje = nombrePaciente + " tu cita de " + App.getInstance().getRepository().appointmentAssignment.nameSpeciality + ", para el día " + formatoPersonalizado.format(fecha) + " en " + App.getInstance().getRepository().appointmentAssignment.nameHeadQuarters + ", con el doctor " + App.getInstance().getRepository().appointmentAssignment.nameMedico + ", a las " + formatoHora.format(fecha) + " se ha agendado con éxito.";
                            SpannableString spannable = new SpannableString(mensaje);
                            SpannableString spannableString = new SpannableString(spannable);
                            String nombre = nombrePaciente;
                            int inicioNombre = spannable.toString().indexOf(nombre);
                            int finNombre = inicioNombre + nombre.length();


                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    ds.setFakeBoldText(true);
                                    ds.setColor(getActivity().getResources().getColor(R.color.Black));
                                }
                            }, inicioNombre, finNombre, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            General.showSpannableDialog(getContext(), getActivity(), spannableString, "addAppointment", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                        }
                    }
                });
                break;

            // Sends the same analytics event as the success case but with a failure result, then
            // shows the post-failure dialog.
            case "POST_ADDAPPOINTMENT_FAIL":


                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        HashMap extras2 = new HashMap<>();
                        extras2.put(AnalyticsTracker.PARAM_PHONE, App.getInstance().getRepository().appointmentAssignment.telefonoCel.trim());
                        extras2.put(AnalyticsTracker.PARAM_SOURCE_TYPE, ((ScheduleActivity) requireActivity()).getSourceType());
                        extras2.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, "Cita médica no creada");
                        extras2.put(AnalyticsTracker.PARAM_HEADQUARTERS, App.getInstance().getRepository().appointmentAssignment.nameHeadQuarters);
                        extras2.put(AnalyticsTracker.PARAM_SPECIALITY, App.getInstance().getRepository().appointmentAssignment.nameSpeciality);
                        AnalyticsTracker.tagEvent(((ScheduleActivity) requireActivity()).getAnalytics(), "evt_MedicalAppointment_scheduled", getContext(), AnalyticsTracker.MEDICAL_APPOINTMENT_SCREEN, extras2, loggedUser);

                        showPostFailureDialog();
                    }
                });
                break;

            // These two cases change views without runOnUiThread, so they need to be posted on the
            // main thread.
            case "DATA_FULL":
                container.setVisibility(View.GONE);
                break;

            case "FALLA DATOS":
                General.showModalDialog(getContext(), getActivity(), getResources().getString(StringResources.slotsErrorMessage), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                break;
        }
    }
}
