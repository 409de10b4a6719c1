/*
 * Drives the medical appointment screens end to end under Robolectric, starting each test from a
 * signed-in session. Each flow opens ScheduleActivity through AppActions' option click, as a home
 * menu does, then works through the booking screen that it starts for a result: step one (city,
 * speciality, optional doctor and center), step two (day and hour), provider selection, then the
 * summary and the confirmation. Other tests work the history's tabs instead. The helpers feed one
 * another: open feeds book, book feeds chooseSlot and confirm, and bookAndShowHistory chains them
 * all and passes the booking's result back to the schedule screen with receiveResult. Asynchronous
 * loads are waited out by polling with runUntil and waitFor, and every controller built is
 * recorded in opened so the teardown can close it.
 */
package com.ixnerio.customers.Views.Activities.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.texts;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.authorizations.CalendarDay;
import com.ixnerio.customers.SignIn;
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.CalendarAdapter;
import com.ixnerio.customers.Views.Util.ConsultarButton;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Fragments.Scheduling.AppointmentConfirmationFragment;
import com.ixnerio.customers.Views.Fragments.Scheduling.AppointmentHistoryFragment;
import com.ixnerio.customers.Views.Fragments.Scheduling.NewShedulingBeneficiariesFragment;
import com.ixnerio.customers.Views.Fragments.Scheduling.ProviderSelectionFragment;
import com.ixnerio.customers.Views.Fragments.Scheduling.StepOneFragment;
import com.ixnerio.customers.Views.Fragments.Scheduling.StepThreeFragment;
import com.ixnerio.customers.Views.Fragments.Scheduling.StepTwoFragment;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.util.ConstantListCore;

import app.resources.ItemIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Medical appointments as the homes open them (AppActions option "101" to book, "103" for the
 * history), logged in as data.json's first customer, against the stand-in server's appointments
 * endpoints (stubs/server/routes/appointments.py).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    /**
     * Taken from Robolectric in logIn; open reads the next started activity from its shadow.
     */
    private Application app;
    /**
     * Controllers of every activity a test builds, in creation order; helpers add each one right
     * after setup so close can tear it down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after each test. Any RuntimeException thrown while taking a controller through pause,
     * stop and destroy is ignored, so the remaining controllers still close.
     */
    @After
    public void close() {
        // The screens leave the buses, as when the user closes them.
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the flow itself
            }
        }
    }

    /**
     * Runs before each test so every screen opens with a session; confirm relies on it for the
     * summary's e-mail.
     */
    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SignIn.logIn();
    }

    /** The screen the home's menu option opens, with the intent AppActions gives it. */
    private ScheduleActivity open(String url) {
        // Built as a home menu builds it, with service type and the option code as url: "101"
        // books, and the CITAS_MEDICAS constant opens the history.
        OptionAction option = new OptionAction();
        option.actionID = "1";
        option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        option.url = url;
        AppActions.getInstance().onOptionClick(option, null);
        // The start is only recorded on the application's shadow. The intent is taken from there
        // and the activity is built with it, so every extra AppActions put in reaches the screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and the controller is stored
        // before any later assertion can fail.
        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class, intent).setup();
        opened.add(controller);
        ScheduleActivity schedule = controller.get();
        // Gives the first fragment time to be added before callers poll for it.
        waitFor(100);
        return schedule;
    }

    /** From the beneficiary list to the booking screen the row opens (a result is expected). */
    private ActivityController<ScheduleAppointmentActivity> book(ScheduleActivity schedule, String beneficiary) throws Exception {
        // The beneficiary list fragment arrives asynchronously, so poll until the container holds
        // it before looking up its list.
        runUntil(() -> current(schedule, R.id.fragmentContainer) instanceof NewShedulingBeneficiariesFragment);
        View list = schedule.findViewById(ItemIds.beneficiariesRecycler);
        assertTrue("the beneficiary list is shown", list.isShown());
        // Rows are matched on a substring of their texts, so a first name is enough.
        click(row((RecyclerView) list, beneficiary));
        // The row starts the booking screen for a result. The shadow records that start instead of
        // launching it, so the test builds the activity from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(schedule).getNextStartedActivityForResult();
        assertEquals(ScheduleAppointmentActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<ScheduleAppointmentActivity> booking = Robolectric.buildActivity(ScheduleAppointmentActivity.class, started.intent).setup();
        opened.add(booking);
        ScheduleAppointmentActivity activity = booking.get();
        // The cities come from the stand-in: the city dropdown answers once they are stored.
        runUntil(() -> {
            waitFor(50);
            // The dropdown only gets a click listener once cities are stored, and loading must
            // also be over before the helpers click anything.
            return activity.findViewById(ItemIds.locationDropdown).hasOnClickListeners()
                    && activity.findViewById(ItemIds.loadingView).getVisibility() == View.GONE;
        });
        return booking;
    }

    /**
     * The fragment now in the given container, or null if there is none; used to tell which step a
     * screen is on.
     */
    private static Fragment current(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Opens a dropdown of step one and picks the entry with the given text. */
    private static void pick(FragmentActivity activity, int dropdown, String tag, String entry) throws Exception {
        // The click shows a DialogFragment under the given tag. Its Dialog exists only once the
        // fragment manager has run the transaction, so poll for both before reading the list.
        activity.findViewById(dropdown).performClick();
        runUntil(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && ((DialogFragment) shown).getDialog() != null;
        });
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        // The entries live in the dialog's RecyclerView and are found by row like any other list.
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        click(row(list, entry));
    }

    /** The row of a list that shows the given text. */
    private static View row(RecyclerView list, String text) throws Exception {
        // Each poll measures the list 1080 wide and at most 4000 tall, then lays it out, so the
        // RecyclerView binds child views; polling stops once there is at least one child.
        runUntil(() -> {
            waitFor(50);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.getChildCount() > 0;
        });
        // Only rows that fit in that height are searched. The text of each row seen is kept for
        // the failure message.
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String shown = texts(list.getChildAt(i));
            seen.add(shown);
            // contains, not equals: any part of a row's texts matches, and the first matching row
            // wins.
            if (shown.contains(text)) {
                return list.getChildAt(i);
            }
        }
        // fail throws an AssertionError, so the null return is never reached.
        fail("no row with " + text + " in " + seen);
        return null;
    }

    private static void click(View view) {
        // Each click is followed by a 100 ms wait, so work the click posted has time to run before
        // the next step.
        view.performClick();
        waitFor(100);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Step two: the first day that has free slots (this month or the next) and its first hour. */
    private static void firstFreeDayAndHour(ScheduleAppointmentActivity activity) throws Exception {
        // At most two months are tried: the month shown, then one press of the next-month button.
        // If neither month has an available day, the test fails.
        for (int month = 0; month < 2; month++) {
            GridView days = activity.findViewById(ItemIds.calendarGridView);
            // Availability is read from the adapter's CalendarDay items, not from the day views.
            CalendarAdapter adapter = (CalendarAdapter) days.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                CalendarDay day = adapter.getItem(i);
                if (day.isAvailable()) {
                    // performItemClick needs a view, so one is made from the adapter for position
                    // i, and i also serves as the row id.
                    days.performItemClick(adapter.getView(i, null, days), i, i);
                    waitFor(100);
                    // If the slot list already has children, its first child is clicked. Otherwise
                    // row lays the list out and takes the first row containing ":", an hour.
                    click(((RecyclerView) activity.findViewById(ItemIds.rvTimeSlots)).getChildCount() > 0
                            ? ((RecyclerView) activity.findViewById(ItemIds.rvTimeSlots)).getChildAt(0)
                            : row(activity.findViewById(ItemIds.rvTimeSlots), ":"));
                    return;
                }
            }
            // Only reached when no day of the shown month is available.
            click(activity.findViewById(ItemIds.btnNextMonth));
        }
        fail("no day with free slots");
    }

    /** City, speciality, no doctor: step one's button, then step two's first free day and hour. */
    private static void chooseSlot(ScheduleAppointmentActivity activity) throws Exception {
        // Step one with only city and speciality, so neither doctor nor center is required. Then
        // step two, then the button that leads on from the chosen hour.
        city(activity);
        pick(activity, ItemIds.specialityDropdown, "speciality_dialog", "Medicina General");
        click(activity.findViewById(ItemIds.consultarButton));
        runUntil(() -> current(activity, ItemIds.fragmentContainer) instanceof StepTwoFragment);
        firstFreeDayAndHour(activity);
        click(activity.findViewById(ItemIds.consultarBtn));
        // With no doctor chosen, step two leads to the list of providers rather than straight to
        // the summary.
        assertTrue(current(activity, ItemIds.fragmentContainer) instanceof ProviderSelectionFragment);
    }

    @Test
    public void bookingFromTheHomeMenuEndsInTheConfirmationAndTheHistoryShowsIt() throws Exception {
        // Option "101" lands on the beneficiary list.
        ScheduleActivity schedule = open("101");
        ActivityController<ScheduleAppointmentActivity> booking = book(schedule, "Laura");
        ScheduleAppointmentActivity activity = booking.get();

        chooseSlot(activity);
        // The returned hour text is used later to find the same appointment in the history.
        String hour = confirm(activity);
        // The loading view must be hidden again once the confirmation is shown.
        assertEquals(View.GONE, activity.findViewById(ItemIds.loadingView).getVisibility());

        // "Consultar mis citas" ends the booking with RESULT_OK, which opens the history.
        click(activity.findViewById(ItemIds.btnConsultMyCitas));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The booking screen was built apart from the schedule screen, so its result is handed
        // over here. The schedule screen then shows the history.
        shadowOf(schedule).receiveResult(activity.getIntent(), Activity.RESULT_OK, null);
        // The history list loads asynchronously, so wait until it is visible and has rows.
        runUntil(() -> {
            waitFor(50);
            View list = schedule.findViewById(ItemIds.rvAppointments);
            return list != null && list.isShown() && ((RecyclerView) list).getAdapter().getItemCount() > 0;
        });
        // The booked hour reads the same in the history (Colombian times on a phone set in Colombia).
        assertTrue(texts(row(schedule.findViewById(ItemIds.rvAppointments), hour)).contains("Dra. Carolina Méndez"));
    }

    /** The history's list once it shows the chosen tab's appointments (the adapter diffs off the main thread). */
    private static RecyclerView tab(ScheduleActivity schedule, String name) {
        // Selecting a tab makes the ListAdapter submit a new list. The list shown before the
        // switch is kept, so the later check can compare the lists by identity.
        TabLayout tabs = schedule.findViewById(ItemIds.tabLayout);
        RecyclerView list = schedule.findViewById(ItemIds.rvAppointments);
        List<?> shown = ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        // An array, so the lambda can read a value set in the loop. It stays false when the named
        // tab was already selected; then no new list arrives, and waiting for one would never end.
        boolean[] switched = {false};
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares with the tab's CharSequence text. If no tab has that name,
            // nothing is selected and the list is returned as it is.
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                switched[0] = !tabs.getTabAt(i).isSelected();
                tabs.getTabAt(i).select();
            }
        }
        // Another tab's appointments are shown once the adapter has taken them (a new current list).
        try {
            runUntil(() -> !switched[0] || ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList() != shown);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return list;
    }

    private static int rows(RecyclerView list) {
        // A hidden list counts as zero rows, for instance when a tab shows its empty card instead.
        return list.isShown() ? list.getAdapter().getItemCount() : 0;
    }

    /** The history as option "103" opens it, once the first beneficiary's appointments are shown. */
    private ScheduleActivity history() throws Exception {
        // This option opens straight on the history fragment.
        ScheduleActivity schedule = open(ConstantListCore.OPTION_ACTION_CITAS_MEDICAS);
        // Keeps polling while the screen's history entries are null or empty, as well as until the
        // fragment is in place.
        runUntil(() -> {
            waitFor(50);
            return current(schedule, R.id.fragmentContainer) instanceof AppointmentHistoryFragment
                    && schedule.getHistoryEntries() != null && !schedule.getHistoryEntries().isEmpty();
        });
        // The first tab shows them once the history has read them: its rows or its empty card.
        runUntil(() -> schedule.findViewById(ItemIds.emptyStateCard).getVisibility() == View.VISIBLE
                || ((RecyclerView) schedule.findViewById(ItemIds.rvAppointments)).getAdapter().getItemCount() > 0);
        return schedule;
    }

    @Test
    public void myAppointmentsShowsTheBeneficiarysAppointmentsByState() throws Exception {
        ScheduleActivity schedule = history();
        // The first beneficiary is selected when the history opens.
        assertEquals("Laura Gómez Ruiz", text(schedule, ItemIds.tvSelectedUser));

        // appointments.json: one attended with Dra. Carolina Méndez, one missed with Dra. Natalia Cruz.
        RecyclerView attended = tab(schedule, "Asistidas");
        // Exactly one row in the attended tab.
        assertEquals(1, rows(attended));
        assertTrue(texts(row(attended, "Dra. Carolina Méndez")).contains("Centro Médico Calle 100"));
        RecyclerView cancelled = tab(schedule, "Canceladas");
        assertTrue(texts(row(cancelled, "Dra. Natalia Cruz")).contains("Clínica Norte"));

        // The other beneficiary of the policy has none: the empty state of the scheduled tab.
        tab(schedule, "Programadas");
        // The header opens the user list. Picking the other beneficiary reloads the history for
        // that person, who has no appointments.
        click(schedule.findViewById(ItemIds.userSelectorHeader));
        click(row(schedule.findViewById(ItemIds.rvUserList), "Sofía"));
        // The empty card appears once the new beneficiary's list has been read.
        runUntil(() -> {
            waitFor(50);
            return schedule.findViewById(ItemIds.emptyStateCard).isShown();
        });
        assertEquals("Sofía Pérez Gómez", text(schedule, ItemIds.tvSelectedUser));
        // The message belongs to the scheduled tab, because that tab was selected before the
        // switch.
        assertEquals("No tienes citas programadas", text(schedule, ItemIds.tvEmptyMessage));
    }

    @Test
    public void bookAgainFromAnAttendedAppointmentOpensTheBookingScreenPreselected() throws Exception {
        ScheduleActivity schedule = history();
        // The attended row carries the button that books again.
        View attended = row(tab(schedule, "Asistidas"), "Dra. Carolina Méndez");
        click(attended.findViewById(R.id.schedule_again_button));

        // The booking screen starts for a result with the old appointment's data as extras. The
        // city travels as an upper-case key, while the dropdown shows its label.
        ShadowActivity.IntentForResult started = shadowOf(schedule).getNextStartedActivityForResult();
        assertEquals("BOGOTA", started.intent.getStringExtra("preselected_city"));
        ActivityController<ScheduleAppointmentActivity> again = Robolectric.buildActivity(ScheduleAppointmentActivity.class, started.intent).setup();
        opened.add(again);
        ScheduleAppointmentActivity activity = again.get();
        // Wait until loading ends and the city dropdown shows the preselected city.
        runUntil(() -> {
            waitFor(50);
            return activity.findViewById(ItemIds.loadingView).getVisibility() == View.GONE
                    && text(activity.findViewById(ItemIds.locationDropdown)).contains("Bogota");
        });
        // The old appointment's speciality, doctor and center travel with it (chosen again once the
        // city's specialities are stored).
        assertEquals("Medicina general", started.intent.getStringExtra("preselected_specialty"));
        assertEquals("Dra. Carolina Méndez", started.intent.getStringExtra("preselected_doctor"));
        assertEquals("Centro Médico Calle 100", started.intent.getStringExtra("preselected_center"));
        // Preselection leaves the screen on step one.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ItemIds.fragmentContainer) instanceof StepOneFragment);
    }

    private static String text(View dropdown) {
        // Reads a dropdown through Device.texts instead of casting it to a TextView.
        return texts(dropdown);
    }

    /**
     * Step 3a: the first doctor free at that hour; step 3b: the summary, sent with the session's
     * contact data. Returns the summary's hour.
     */
    private static String confirm(ScheduleAppointmentActivity activity) throws Exception {
        // Without a doctor the doctors free at that hour are offered.
        click(row(activity.findViewById(ItemIds.providersView), "Dra. Carolina Méndez"));
        // Choosing a doctor moves straight to the summary step.
        assertTrue(current(activity, ItemIds.fragmentContainer) instanceof StepThreeFragment);
        assertEquals("Dra. Carolina Méndez", text(activity, ItemIds.tvSummaryDoctorName));
        // E-mail and mobile come from the session, so the request button is active.
        assertEquals("laura.gomez@example.com", text(activity, ItemIds.tietEmail));
        // The summary shows date and hour separated by " / ", and index 1 is the hour: "date /
        // 10:00" gives "10:00". With no separator this throws ArrayIndexOutOfBoundsException.
        String hour = text(activity, ItemIds.tvSummaryDateTime).split(" / ")[1];
        // The confirmation fragment appears only after the server answers the request, so poll for
        // it.
        click(activity.findViewById(ItemIds.btnRequestAppointment));
        runUntil(() -> {
            waitFor(50);
            return current(activity, ItemIds.fragmentContainer) instanceof AppointmentConfirmationFragment;
        });
        return hour;
    }

    /** Books the first free hour for the first beneficiary and returns to the history it opens. */
    private ScheduleActivity bookAndShowHistory() throws Exception {
        // The same path as the first test without its checks. Each call books one more
        // appointment, so the scheduled tab has rows afterwards.
        ScheduleActivity schedule = open("101");
        ScheduleAppointmentActivity activity = book(schedule, "Laura").get();
        chooseSlot(activity);
        confirm(activity);
        click(activity.findViewById(ItemIds.btnConsultMyCitas));
        // The result is handed over as in the booking test, and the history opens from it.
        shadowOf(schedule).receiveResult(activity.getIntent(), Activity.RESULT_OK, null);
        runUntil(() -> {
            waitFor(50);
            View list = schedule.findViewById(ItemIds.rvAppointments);
            return list != null && list.isShown() && ((RecyclerView) list).getAdapter().getItemCount() > 0;
        });
        return schedule;
    }

    @Test
    public void cancellingAScheduledAppointmentMovesItToTheCancelledTab() throws Exception {
        ScheduleActivity schedule = bookAndShowHistory();
        // Counts taken before cancelling. Each tab switch waits for the adapter's new list, so
        // each count belongs to the named tab.
        int scheduled = rows(tab(schedule, "Programadas"));
        int cancelled = rows(tab(schedule, "Canceladas"));

        // tab is called again because the cancelled tab was the last one selected.
        View booked = row(tab(schedule, "Programadas"), "Dra. Carolina Méndez");
        assertTrue("a future appointment can be cancelled", booked.findViewById(R.id.appointment_actions).isShown());
        click(booked.findViewById(R.id.cancel_button));
        // The cancel button shows this dialog. In this flow, its declineButton is the one that
        // leads to the cancellation.
        DialogFragment question = (DialogFragment) schedule.getSupportFragmentManager().findFragmentByTag("DialogNewCancelacionCita");
        click(question.getView().findViewById(ItemIds.declineButton));
        // The tab helper runs on every poll, since the list is replaced once the server answers;
        // the cancelled tab must gain exactly one row.
        runUntil(() -> {
            waitFor(50);
            return rows(tab(schedule, "Canceladas")) == cancelled + 1;
        });
        assertEquals(scheduled - 1, rows(tab(schedule, "Programadas")));
        // The screen's loading layout must be hidden afterwards.
        assertEquals(View.GONE, schedule.findViewById(R.id.loadingLayout).getVisibility());
    }

    @Test
    public void reschedulingCancelsTheAppointmentAndOpensTheBookingScreenPreselected() throws Exception {
        ScheduleActivity schedule = bookAndShowHistory();
        int cancelled = rows(tab(schedule, "Canceladas"));

        // Other starts may be recorded before the booking screen's, so polled starts are skipped
        // until one targets ScheduleAppointmentActivity.
        click(row(tab(schedule, "Programadas"), "Dra. Carolina Méndez").findViewById(R.id.reschedule_button));
        // A one-element array, so the lambda can store the intent it finds.
        Intent[] started = new Intent[1];
        runUntil(() -> {
            waitFor(50);
            ShadowActivity.IntentForResult next = shadowOf(schedule).getNextStartedActivityForResult();
            if (next != null && ScheduleAppointmentActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                started[0] = next.intent;
            }
            return started[0] != null;
        });
        Intent booking = started[0];
        assertEquals("BOGOTA", booking.getStringExtra("preselected_city"));
        assertEquals("Medicina general", booking.getStringExtra("preselected_specialty"));
        assertEquals("Dra. Carolina Méndez", booking.getStringExtra("preselected_doctor"));

        // The old appointment was cancelled on the server (the history shows it there once asked).
        click(schedule.findViewById(ItemIds.userSelectorHeader));
        // Picking the beneficiary again makes the history read from the server, which is how the
        // cancellation shows up.
        click(row(schedule.findViewById(ItemIds.rvUserList), "Laura"));
        runUntil(() -> {
            waitFor(50);
            return rows(tab(schedule, "Canceladas")) == cancelled + 1;
        });
    }

    @Test
    public void stepOneAsksForCityAndSpecialityAndForTheCenterOnceADoctorIsChosen() throws Exception {
        ScheduleAppointmentActivity activity = book(open("101"), "Laura").get();
        // The button stays inactive until every required field is set, and the speciality dropdown
        // stays disabled until a city is picked.
        ConsultarButton consult = activity.findViewById(ItemIds.consultarButton);
        assertFalse(consult.isActive());
        assertFalse(activity.findViewById(ItemIds.specialityDropdown).isEnabled());

        city(activity);
        assertFalse(consult.isActive());
        // A click while inactive shows a toast and keeps the screen on step one.
        click(consult);
        assertEquals("Completa todos los campos obligatorios", ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity, ItemIds.fragmentContainer) instanceof StepOneFragment);

        pick(activity, ItemIds.specialityDropdown, "speciality_dialog", "Medicina General");
        assertTrue(consult.isActive());

        // A doctor makes the center required; the doctor's centers are offered.
        pick(activity, ItemIds.doctorDropdown, "specialist_dialog", "Dra. Carolina Méndez");
        // Once a doctor is chosen, the center dropdown's chip reads "Obligatorio", and the button
        // stays inactive until a center is picked.
        assertEquals("Obligatorio", ((TextView) activity.findViewById(ItemIds.centerDropdown).findViewById(R.id.chipRequired)).getText().toString());
        assertFalse(consult.isActive());
        pick(activity, ItemIds.centerDropdown, "center_dialog", "Centro Médico Calle 100");
        assertTrue(consult.isActive());
    }

    @Test
    public void aListOfStepOneStillOpenWhenTheScreenIsRecreatedComesBackAndCancels() throws Exception {
        ActivityController<ScheduleAppointmentActivity> booking = book(open("101"), "Laura");
        // Opens the city list and leaves it open.
        booking.get().findViewById(ItemIds.locationDropdown).performClick();
        waitFor(100);
        assertNotNull(booking.get().getSupportFragmentManager().findFragmentByTag("city_dialog"));

        // recreate destroys and rebuilds the activity. The dialog fragment is restored under the
        // same tag, so it is looked up again from the new activity.
        booking.recreate();
        waitFor(100);
        DialogFragment restored = (DialogFragment) booking.get().getSupportFragmentManager().findFragmentByTag("city_dialog");
        assertTrue(restored.getDialog().isShowing());
        // Cancelling the restored list must leave the screen on step one.
        restored.getDialog().cancel();
        waitFor(100);
        assertTrue(current(booking.get(), ItemIds.fragmentContainer) instanceof StepOneFragment);
    }

    @Test
    public void stepTwoNeedsADayAndAnHourAndStepThreeChecksEmailAndMobile() throws Exception {
        ScheduleAppointmentActivity activity = book(open("101"), "Laura").get();
        city(activity);
        pick(activity, ItemIds.specialityDropdown, "speciality_dialog", "Medicina General");
        click(activity.findViewById(ItemIds.consultarButton));
        runUntil(() -> current(activity, ItemIds.fragmentContainer) instanceof StepTwoFragment);
        ConsultarButton next = activity.findViewById(ItemIds.consultarBtn);
        // With neither day nor hour chosen, step two's button is inactive.
        assertFalse("no day, no hour", next.isActive());
        firstFreeDayAndHour(activity);
        assertTrue(next.isActive());
        click(next);
        click(row(activity.findViewById(ItemIds.providersView), "Dra. Carolina Méndez"));

        ConsultarButton request = activity.findViewById(ItemIds.btnRequestAppointment);
        TextView email = activity.findViewById(ItemIds.tietEmail);
        TextView mobile = activity.findViewById(ItemIds.tietPhone);
        // The session's contact data makes the request button active from the start.
        assertTrue(request.isActive());
        // An address with nothing after the at sign deactivates the button and shows the e-mail
        // error.
        email.setText("laura.gomez@");
        assertFalse(request.isActive());
        assertEquals(View.VISIBLE, activity.findViewById(ItemIds.textErrorCorreo).getVisibility());
        email.setText("laura.gomez@example.com");
        // Three wrong mobiles: nine digits, ten digits starting with 6, and eleven digits. Each
        // one deactivates the button and shows the mobile error, while the ten-digit number below
        // starting with 3 passes.
        for (String wrong : new String[] {"300123456", "6011234567", "30012345678"}) {
            mobile.setText(wrong);
            assertFalse(wrong, request.isActive());
            assertEquals(View.VISIBLE, activity.findViewById(ItemIds.textErrorCelular).getVisibility());
        }
        mobile.setText("3001234567");
        assertTrue(request.isActive());
        assertEquals(View.GONE, activity.findViewById(ItemIds.textErrorCelular).getVisibility());
    }

    @Test
    public void anHourAlreadyBookedIsRefusedByTheServer() throws Exception {
        ScheduleActivity schedule = open("101");
        ScheduleAppointmentActivity activity = book(schedule, "Laura").get();
        chooseSlot(activity);
        // The first request for the slot succeeds.
        confirm(activity);

        // Back from the confirmation to the summary, and the same hour sent again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(100);
        assertTrue(current(activity, ItemIds.fragmentContainer) instanceof StepThreeFragment);
        click(activity.findViewById(ItemIds.btnRequestAppointment));
        // The refusal shows as a dialog with the errorgetschedule text; poll until the latest
        // dialog is showing with it.
        runUntil(() -> {
            waitFor(50);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains(activity.getString(R.string.errorgetschedule));
        });
        // After the refusal, loading is hidden and the screen stays on the summary.
        assertEquals(View.GONE, activity.findViewById(ItemIds.loadingView).getVisibility());
        assertTrue(current(activity, ItemIds.fragmentContainer) instanceof StepThreeFragment);
    }

    /**
     * Step one's city, once the city's specialities are stored, and the practitioners too: a
     * speciality's doctor list is made of the practitioners stored when the speciality is chosen.
     */
    private static void city(ScheduleAppointmentActivity activity) throws Exception {
        pick(activity, ItemIds.locationDropdown, "city_dialog", "Bogota");
        // Polls General's stored lists, and a null or empty list keeps it waiting.
        runUntil(() -> {
            waitFor(50);
            List<?> specialities = General.getSpecialities(activity);
            List<?> practitioners = General.getPractitioners(activity);
            return specialities != null && !specialities.isEmpty() && practitioners != null && !practitioners.isEmpty();
        });
    }
}
