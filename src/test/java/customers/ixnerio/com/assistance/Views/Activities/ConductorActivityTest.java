/*
 * Follows a designated-driver request from the assistance home's card for the second customer.
 * openForm logs in, notes the open driver requests, opens the screen from the card and taps
 * Continue until the driver form shows. The helpers then fill its fields, choosing spinner rows so
 * their listeners run. One test sends a complete form and follows the request to the home counter
 * and to its detail, which must show the chosen date and a slot. The other sends forms each
 * missing one value and expects that field's error and no loading screen.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static customers.ixnerio.com.assistance.Views.Activities.AssistanceHomeTest.layout;
import static customers.ixnerio.com.assistance.Views.Activities.AssistanceHomeTest.shown;

import android.Manifest;
import android.location.Address;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Fragments.MapAddressLocationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import resources.ViewIds;

/**
 * A designated-driver request from the assistance home's card for Andrés Pardo (GHI789 has driver
 * services left): the plate, the quota check, the form with pickup and drop-off, date and slot,
 * salt and creation, the success dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ConductorActivityTest {

    private final List<Object> screens = new ArrayList<>();
    /**
     * Open driver requests before this test's request, compared with the count after it.
     */
    private int openDriverAssistances;

    @After
    public void closeScreens() {
        AssistanceHomeTest.close(screens);
    }

    /** The driver card of Andrés Pardo's assistance home, then Continue on the plate list: the form. */
    private ConductorActivity openForm() throws Exception {
        MainActivity home = AssistanceHomeTest.andresHome(screens);
        openDriverAssistances = AssistanceHomeTest.openCount(home, ViewIds.driver_counter_main);
        ConductorActivity activity = AssistanceHomeTest.openCard(home, ViewIds.driver_layout_main, ConductorActivity.class, screens);
        // Gives the plate list time to show before Continue is tapped.
        waitFor(800);
        shown(activity, "FRAGMENT_MAIN_PLATES").getView().findViewById(R.id.button_continuar).performClick();
        // The quota check runs asynchronously; each pass waits 200 ms until the form fragment is
        // there.
        runUntil(() -> {
            waitFor(200);
            return shown(activity, "FRAGMENT_CONDUCTOR_FORMULARIO") != null;
        });
        return activity;
    }

    /** The loading screen, when it is on (a removed one stays on the back stack). */
    private static Fragment loading(ConductorActivity activity) {
        Fragment loading = shown(activity, "FRAGMENT_CERRAJERIA_LOADING");
        // A fragment found by tag but no longer added counts as no loading screen, so an earlier
        // one is not mistaken for a new request.
        return loading != null && loading.isAdded() ? loading : null;
    }

    /** An address as the map picker's geocoder gives it. */
    private static Address address(String line, double latitude, double longitude) {
        // Locality and admin area are both set, because the form takes city names from the
        // address.
        Address address = new Address(new Locale("es", "CO"));
        address.setAddressLine(0, line);
        address.setLocality("Bogotá");
        address.setAdminArea("Bogotá");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** Chooses a spinner row as a tap would, so that its listener runs (a date fills the slots). */
    private static void choose(View form, int spinner, int row) {
        ((Spinner) form.findViewById(spinner)).setSelection(row);
        // The layout pass after the selection lets the spinner dispatch to its listener, which is
        // how a chosen date fills the slot spinner.
        layout(form);
        waitFor(100); // the listener runs after the layout
    }

    private static void type(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Name, last name, phone, the date and slot rows (0 = none chosen) and the terms. */
    private static void fillContactAndTime(View form, String name, String lastName, String phone, int date, int slot) {
        type(form, ViewIds.autos_input_contact_name, name);
        type(form, ViewIds.autos_input_contact_last_name, lastName);
        type(form, ViewIds.autos_input_contact_phone, phone);
        // The date is chosen before the slot, because the date's listener fills the slot rows.
        choose(form, ViewIds.date_spinner, date);
        choose(form, ViewIds.hour_spinner, slot);
        ((CheckBox) form.findViewById(ViewIds.check_terminos)).setChecked(true);
    }

    @Test
    public void requestsADriverForTheCoveredPlate() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ConductorActivity activity = openForm();
        View form = shown(activity, "FRAGMENT_CONDUCTOR_FORMULARIO").getView();

        // The pickup field opens the map picker for two addresses; its answer fills both fields.
        waitFor(1100);
        // The pickup field opens the picker flagged for a second address.
        form.findViewById(ViewIds.autos_locate_input_origen_address).performClick();
        assertTrue(shown(activity, "FRAGMENT_MAP") instanceof MapAddressLocationFragment);
        assertTrue(shown(activity, "FRAGMENT_MAP").getArguments().getBoolean("FRAGMENT_MAP_2ND_ADDRESS"));
        waitFor(500); // the map gets ready
        ((MapAddressLocationFragment) shown(activity, "FRAGMENT_MAP")).getCallback().onMapResponse(
                address("Carrera 15 # 93-40, Bogotá, Colombia", 4.6767, -74.0483),
                address("Calle 85 # 11-53, Bogotá, Colombia", 4.6685, -74.0537),
                "Carrera 15 # 93-40, Bogotá, Colombia", "Calle 85 # 11-53, Bogotá, Colombia", true);
        // The callback's answer fills the drop-off field with its second address line.
        assertEquals("Calle 85 # 11-53, Bogotá, Colombia",
                ((EditText) form.findViewById(ViewIds.autos_locate_input_destination_address)).getText().toString());

        // Tomorrow (today's slots may be over) and its first slot.
        fillContactAndTime(form, "Andrés", "Pardo", "3109876543", 2, 1);
        // The chosen date row's text split on slashes; a row a/b/c is later expected in the detail
        // as "a de b de c".
        String[] day = ((Spinner) form.findViewById(ViewIds.date_spinner)).getSelectedItem().toString().split("/");
        waitFor(1100);
        form.findViewById(ViewIds.boton_enviar).performClick();

        // Other-vehicle mode: the loading screen gets its close button once created, which opens the dialog.
        runUntil(() -> {
            waitFor(500);
            return loading(activity) != null
                    && loading(activity).getView().findViewById(R.id.close_button).getVisibility() == View.VISIBLE;
        });
        // The close button shown once the request exists opens the call dialog.
        loading(activity).getView().findViewById(R.id.close_button).performClick();
        String message = AssistanceHomeTest.callMessage(activity);
        assertTrue(message, message.contains("3109876543"));

        // The new request is open: the home counts one more driver assistance.
        MainActivity home = AssistanceHomeTest.openHome();
        screens.add(home);
        // A fresh home reloads the requests, so the new one is counted.
        assertEquals(openDriverAssistances + 1, AssistanceHomeTest.openCount(home, ViewIds.driver_counter_main));

        // From the driver counter, the newest request's detail shows the date and the slot chosen.
        waitFor(1100);
        home.findViewById(ViewIds.driver_counter_main).performClick();
        ListAssistancesActivity list = Robolectric.buildActivity(ListAssistancesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        screens.add(list);
        runUntil(() -> shown(list, "FRAGMENT_LIST_LIST") != null);
        RecyclerView rows = list.findViewById(ViewIds.assistance_list_recyclerview);
        layout(rows);
        waitFor(1100);
        // The first row is the newest request.
        rows.getChildAt(0).performClick();
        runUntil(() -> shown(list, "FRAGMENT_LIST_DETAIL") != null);
        View detail = shown(list, "FRAGMENT_LIST_DETAIL").getView();
        TextView date = detail.findViewById(ViewIds.service_date_value_text);
        TextView time = detail.findViewById(ViewIds.service_time_value_text);
        // The detail's date is the chosen row's parts joined with " de ".
        assertEquals(String.join(" de ", day), date.getText().toString());
        assertEquals(View.VISIBLE, time.getVisibility());
        // The slot shows as two-digit hour and minutes followed by a.m. or p.m.
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d:\\d\\d [ap]\\.m\\."));
    }

    @Test
    public void theFormRefusesShortNamesAndPhonesNoAddressAndNoDateOrSlot() throws Exception {
        ConductorActivity activity = openForm();
        View form = shown(activity, "FRAGMENT_CONDUCTOR_FORMULARIO").getView();
        // Each case has exactly one bad or missing value; date row 0 means no date and slot row 0
        // means no slot.
        String[][] cases = {
                // pickup, drop-off, name, last name, phone, date row, slot row
                {"", "Calle 85 # 11-53", "Andrés", "Pardo", "3109876543", "2", "1"},
                {"Carrera 15 # 93-40", "", "Andrés", "Pardo", "3109876543", "2", "1"},
                {"Carrera 15 # 93-40", "Calle 85 # 11-53", "An", "Pardo", "3109876543", "2", "1"},
                {"Carrera 15 # 93-40", "Calle 85 # 11-53", "Andrés", "Pa", "3109876543", "2", "1"},
                {"Carrera 15 # 93-40", "Calle 85 # 11-53", "Andrés", "Pardo", "310987654", "2", "1"},
                {"Carrera 15 # 93-40", "Calle 85 # 11-53", "Andrés", "Pardo", "3109876543", "0", "0"},
                {"Carrera 15 # 93-40", "Calle 85 # 11-53", "Andrés", "Pardo", "3109876543", "2", "0"},
        };
        // The error each case shows, in the same order.
        int[] errors = {ViewIds.autos_locate_error_text_origen_address, ViewIds.autos_locate_error_text_destination_address,
                ViewIds.autos_error_contact_name, ViewIds.autos_error_contact_last_name, ViewIds.autos_error_contact_phone,
                ViewIds.type_text_view_error, ViewIds.document_text_view_error};
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            // Addresses are set through the screen's callback with no Address objects; an empty
            // string leaves that address unset.
            activity.onMapResponse(null, null, c[0], c[1], false);
            fillContactAndTime(form, c[2], c[3], c[4], Integer.parseInt(c[5]), Integer.parseInt(c[6]));
            waitFor(1100);
            form.findViewById(ViewIds.boton_enviar).performClick();
            waitFor(300);
            // Case i must show errors[i], and no loading screen may be added, meaning the request
            // was not sent.
            assertEquals(String.join(" | ", c), View.VISIBLE, form.findViewById(errors[i]).getVisibility());
            assertNull(String.join(" | ", c), loading(activity));
        }
    }
}
