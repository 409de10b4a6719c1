/*
 * Drives the assistance module's locksmith request screen under Robolectric, starting from the
 * assistance home opened through AssistanceHomeTest helpers. Every activity a test opens is
 * recorded in screens, and those helpers close them all after each test. Private helpers chain the
 * plate list, the loading screen, the form and the map picker, and find fragments by tag. The map
 * picker's private Geocoder is reached by reflection, so Robolectric's shadow can be told which
 * address to return. The tests cover form refusals, a late geocoding result after leaving the map,
 * unregistering from the repository bus, and a full request that raises the home's open locksmith
 * count and lowers it again when cancelled.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static customers.ixnerio.com.assistance.Views.Activities.AssistanceHomeTest.layout;
import static customers.ixnerio.com.assistance.Views.Activities.AssistanceHomeTest.shown;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;


import com.ixnerio.customers.Device;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Fragments.MapAddressLocationFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import resources.ViewIds;

/**
 * A locksmith request from the assistance home's card for a customer with two insured plates:
 * the plate list, the form with the address picker, salt and creation, the success dialog, and
 * the request cancelled from its list.
 */
@RunWith(RobolectricTestRunner.class)
public class CerrajeriaActivityTest {

    /**
     * Each activity a test opens goes here, so closeScreens can shut it down afterwards.
     */
    private final List<Object> screens = new ArrayList<>();
    /**
     * The home's open locksmith count before any request. It is the baseline for the checks after
     * the request and after the cancel.
     */
    private int openLocksmithAssistances;

    @After
    public void closeScreens() {
        AssistanceHomeTest.close(screens);
    }

    /** The assistance home of Andrés Pardo (DEF456 and GHI789), then the locksmith card. */
    private CerrajeriaActivity openLocksmith() throws Exception {
        MainActivity home = AssistanceHomeTest.andresHome(screens);
        // Read before the card is opened, so the baseline does not include the request the test is
        // about to make.
        openLocksmithAssistances = AssistanceHomeTest.openCount(home, ViewIds.locksmith_counter_main);
        // Clicks the card and returns the CerrajeriaActivity it starts, also recorded in screens.
        return AssistanceHomeTest.openCard(home, ViewIds.locksmith_layout_main, CerrajeriaActivity.class, screens);
    }

    /** Continue on the plate list, then the loading screen's close: the form. */
    private static View continueToForm(CerrajeriaActivity activity, View next) {
        waitFor(1100);
        next.performClick();
        waitFor(300);
        // Continue first shows a loading fragment. Its close button leads to the form, which is
        // looked up by tag only after that.
        shown(activity, "FRAGMENT_CERRAJERIA_LOADING").getView().findViewById(R.id.close_button).performClick();
        // shown returns null if the form fragment is not there, and getView on that null throws.
        return shown(activity, "FRAGMENT_CERRAJERIA_FORMULARIO").getView();
    }

    /** The first plate of the list, then the form. */
    private static View firstPlateForm(CerrajeriaActivity activity) {
        Fragment plates = shown(activity, "FRAGMENT_MAIN_PLATES");
        RecyclerView rows = plates.getView().findViewById(R.id.list_placas);
        // Lays out the RecyclerView so its rows exist as child views; without that, getChildAt has
        // nothing to return.
        layout(rows);
        waitFor(1100);
        // Row 0 is the first plate in adapter order.
        rows.getChildAt(0).performClick();
        return continueToForm(activity, plates.getView().findViewById(R.id.button_continuar));
    }

    /** The form's address field opens the map picker, whose Geocoder finds the place. */
    private static MapAddressLocationFragment openMap(CerrajeriaActivity activity, View form, Address place) throws Exception {
        waitFor(1100);
        form.findViewById(ViewIds.addressInput).performClick();
        MapAddressLocationFragment map = (MapAddressLocationFragment) shown(activity, "FRAGMENT_MAP");
        // Robolectric's Geocoder answers per instance: the picker's own.
        Field geocoder = MapAddressLocationFragment.class.getDeclaredField("mGeocoder");
        geocoder.setAccessible(true);
        // Every reverse lookup on that Geocoder now returns just this address.
        shadowOf((Geocoder) geocoder.get(map)).setFromLocation(List.of(place));
        waitFor(500); // the map gets ready
        return map;
    }

    @Test
    public void anAddressFoundAfterTheMapIsLeftIsDropped() throws Exception {
        // Location permission is granted so the address field opens the map picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CerrajeriaActivity activity = openLocksmith();
        View form = firstPlateForm(activity);
        Address place = new Address(new Locale("es", "CO"));
        place.setAddressLine(0, "Cra. 15 #93-40, Bogotá, Colombia");
        MapAddressLocationFragment map = openMap(activity, form, place);

        // The tap starts reverse geocoding, and back is pressed straight after, before the result
        // is delivered.
        map.onMapClick(new LatLng(4.6765, -74.0486));
        activity.onBackPressed(); // back before the Geocoder answers
        waitFor(300);
        // The field stays empty: a result that arrives after the map is left is not written into
        // the form.
        assertEquals("", ((EditText) form.findViewById(ViewIds.addressInput)).getText().toString());
    }

    @Test
    public void theOtherVehicleScreenLeavesTheBusWhenPausedAndClosed() throws Exception {
        MainActivity home = AssistanceHomeTest.andresHome(screens);
        // The count is read only so the plates are stored before the card is opened; its value is
        // unused.
        AssistanceHomeTest.openCount(home, ViewIds.locksmith_counter_main); // the plates are stored
        waitFor(1100);
        home.findViewById(ViewIds.locksmith_layout_main).performClick();
        // The activity is built from the intent the home fired, and the controller is kept so the
        // test can drive the lifecycle itself.
        ActivityController<CerrajeriaActivity> controller = Robolectric.buildActivity(CerrajeriaActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        CerrajeriaActivity activity = controller.get();
        waitFor(1100);
        // Opens the other-vehicle screen, whose bus registration is what the test checks.
        shown(activity, "FRAGMENT_MAIN_PLATES").getView().findViewById(R.id.button_otro_vehiculo).performClick();
        waitFor(300);

        controller.pause().resume().pause().stop().destroy(); // a call, back, then closed
        // The test expects unregister to throw IllegalArgumentException. That means the bus no
        // longer holds the activity after destroy.
        assertThrows(IllegalArgumentException.class, () -> App.getInstance().getRepository().getBus().unregister(activity));
    }

    @Test
    public void theFormRefusesShortNamesAndPhonesAndNoAddress() throws Exception {
        CerrajeriaActivity activity = openLocksmith();
        View view = firstPlateForm(activity);
        View submit = view.findViewById(ViewIds.submitButton);
        // Each row breaks one rule: empty address, two-letter name, two-letter last name,
        // nine-digit phone, or empty phone. Every other field in the row is valid.
        String[][] cases = {
                // address, name, last name, phone
                {"", "Andrés", "Pardo", "3109876543"},
                {"Carrera 15 # 93-40", "An", "Pardo", "3109876543"},
                {"Carrera 15 # 93-40", "Andrés", "Pa", "3109876543"},
                {"Carrera 15 # 93-40", "Andrés", "Pardo", "310987654"},
                {"Carrera 15 # 93-40", "Andrés", "Pardo", ""},
        };
        for (String[] c : cases) {
            // Sets the address as the map picker would, without opening it. The row's address text
            // is the third argument, and the coordinates are null.
            activity.onMapResponse(null, null, c[0], "", false);
            ((EditText) view.findViewById(ViewIds.nameInput)).setText(c[1]);
            ((EditText) view.findViewById(ViewIds.lastNameInput)).setText(c[2]);
            ((EditText) view.findViewById(ViewIds.phoneInput)).setText(c[3]);
            waitFor(1100);
            submit.performClick();
            waitFor(300);
            // A refusal means the submit button is not activated; the joined row serves as the
            // failure message.
            assertFalse(String.join(" | ", c), submit.isActivated());
            // The loading fragment may never have been added, hence the null check before
            // isVisible.
            assertTrue(String.join(" | ", c), shown(activity, "FRAGMENT_CERRAJERIA_LOADING") == null
                    || !shown(activity, "FRAGMENT_CERRAJERIA_LOADING").isVisible());
        }
    }

    @Test
    public void requestsALocksmithForTheChosenPlate() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CerrajeriaActivity activity = openLocksmith();

        // Two insured plates: the list, nothing chosen yet.
        Fragment plates = shown(activity, "FRAGMENT_MAIN_PLATES");
        RecyclerView rows = plates.getView().findViewById(R.id.list_placas);
        layout(rows);
        // The customer has two insured plates, so the adapter holds two rows.
        assertEquals(2, rows.getAdapter().getItemCount());
        View next = plates.getView().findViewById(R.id.button_continuar);
        // Continue stays unactivated until a plate is chosen.
        assertFalse(next.isActivated());
        waitFor(1100);
        // Chooses the second row; the next line confirms it is the GHI789 plate.
        rows.getChildAt(1).performClick();
        assertEquals("GHI789", ((TextView) rows.getChildAt(1).findViewById(R.id.placa)).getText().toString());
        View view = continueToForm(activity, next);

        // The address field opens the map picker (location granted); a tap on the map is geocoded
        // by the device (Bogotá), confirming fills the field and gives the form the city lists' names.
        Address place = new Address(new Locale("es", "CO"));
        place.setAddressLine(0, "Cra. 15 #93-40, Bogotá, Colombia");
        place.setLocality("Bogotá");
        place.setAdminArea("Bogotá");
        place.setLatitude(4.6765);
        place.setLongitude(-74.0486);
        MapAddressLocationFragment map = openMap(activity, view, place);
        map.onMapClick(new LatLng(place.getLatitude(), place.getLongitude()));
        View confirm = map.getView().findViewById(R.id.button_continuar);
        // Confirm activates once the geocoded address has arrived; runUntil polls for that.
        runUntil(confirm::isActivated);
        confirm.performClick();
        assertEquals("Cra. 15 #93-40, Bogotá, Colombia", ((EditText) view.findViewById(ViewIds.addressInput)).getText().toString());

        ((EditText) view.findViewById(ViewIds.nameInput)).setText("Andrés");
        ((EditText) view.findViewById(ViewIds.lastNameInput)).setText("Pardo");
        ((EditText) view.findViewById(ViewIds.phoneInput)).setText("3109876543");
        waitFor(1100);
        view.findViewById(ViewIds.submitButton).performClick();
        // The message shown after submitting has to carry the phone typed into the form.
        String message = AssistanceHomeTest.callMessage(activity);
        assertTrue(message, message.contains("3109876543"));

        // The new request is open: the home counts one more locksmith assistance.
        MainActivity home = AssistanceHomeTest.openHome();
        screens.add(home);
        // Exactly one more open locksmith assistance than the baseline.
        assertEquals(openLocksmithAssistances + 1, AssistanceHomeTest.openCount(home, ViewIds.locksmith_counter_main));

        // Cancelled from its list while still "Abierto": the home counts it no more.
        // The success dialog's accept finishes the request screen: the system takes it and its form off the bus.
        SignIn.close(shown(activity, "FRAGMENT_CERRAJERIA_FORMULARIO"));
        // Closes the request screen, as accepting the success dialog would.
        SignIn.close(activity);
        waitFor(1100);
        // The locksmith counter opens the list of that type's assistances.
        home.findViewById(ViewIds.locksmith_counter_main).performClick();
        ListAssistancesActivity list = Robolectric.buildActivity(ListAssistancesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        screens.add(list);
        // The list fragment appears only after its data loads, so the test polls for it.
        runUntil(() -> shown(list, "FRAGMENT_LIST_LIST") != null);
        // Picks the row whose text holds both the plate and the Abierto status, then presses its
        // cancel button.
        ListAssistancesActivityTest.row(ListAssistancesActivityTest.rows(list), "GHI789 Abierto")
                .findViewById(com.ixnerio.customers.R.id.assistance_cancel_button).performClick();
        // Confirms the cancel dialog.
        ListAssistancesActivityTest.positive();
        runUntil(() -> Device.dialogText().contains(list.getString(resources.StringIds.cancel_assistance_success)));
        MainActivity again = AssistanceHomeTest.openHome();
        // Back to the baseline: the cancelled request is no longer counted as open.
        assertEquals(openLocksmithAssistances, AssistanceHomeTest.openCount(again, ViewIds.locksmith_counter_main));
    }
}
