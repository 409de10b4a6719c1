/*
 * Exercises MeaccidenteActivity, the accident report, through two flows: a guest flow that looks
 * up another vehicle by holder document and plate, and a signed-in form reached by openForm.
 * openForm goes through the home's accident card and the plate list. tick and askFor choose help
 * options in the checkList RecyclerView. fill answers the map picker through an OnMapResponse and
 * types the contact fields. After the guest's request is sent, a plate-type
 * ListAssistancesActivity serves only as a reader that fetches what was stored. A table-driven
 * test then checks which combinations of help, question 15, address and other phone the form
 * accepts.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static customers.ixnerio.com.assistance.Views.Activities.AssistanceHomeTest.layout;
import static customers.ixnerio.com.assistance.Views.Activities.AssistanceHomeTest.shown;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetAssistanceByIdResponse.Assistance;
import customers.ixnerio.com.core.Views.Fragments.MapAddressLocationFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnMapResponse;
import customers.ixnerio.com.core.util.GeneralCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import resources.ViewIds;

/**
 * An accident report from the assistance home's card: the vehicle, the help asked for (lawyer,
 * crane) and its questions, the address, the contact, salt and creation, the success dialog; then
 * the form's own rules (for a customer with one insured plate, ABC123; nothing is sent).
 */
@RunWith(RobolectricTestRunner.class)
public class MeaccidenteActivityTest {

    /**
     * Activities to close after each test, collected the same way as in the other assistance
     * tests.
     */
    private final List<Object> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        AssistanceHomeTest.close(screens);
    }

    /** The home's accident card, the plate list's only row, Continue: the form. */
    private MeaccidenteActivity openForm() throws Exception {
        // The sign-in comes before the home is opened, so the home loads for a signed-in customer.
        SignIn.logIn();
        MainActivity home = AssistanceHomeTest.openHome();
        screens.add(home);
        runUntil(() -> home.findViewById(ViewIds.loading_container_main).getVisibility() == View.GONE);
        // openCard taps the accident card and returns the started MeaccidenteActivity, already
        // registered in screens.
        MeaccidenteActivity activity = AssistanceHomeTest.openCard(home, ViewIds.accidente_layout_main, MeaccidenteActivity.class, screens);
        View plates = shown(activity, "FRAGMENT_MAIN_PLATES").getView();
        RecyclerView rows = plates.findViewById(R.id.list_placas);
        layout(rows);
        waitFor(1100);
        // The first plate row is tapped, then Continue, each after the 1100 ms guard; the final
        // 300 ms pause comes before the form is looked up.
        rows.getChildAt(0).performClick();
        waitFor(1100);
        plates.findViewById(R.id.button_continuar).performClick();
        waitFor(300);
        return activity;
    }

    /**
     * Looks the form up by fragment tag on every call, so callers always get the view of the
     * fragment shown now.
     */
    private static View form(MeaccidenteActivity activity) {
        return shown(activity, "FRAGMENT_MEACCIDENTE_FORMULARIO").getView();
    }

    /** Ticks (or unticks) the help options given: 0 lawyer, 1 crane. */
    private static void tick(View form, int... options) {
        // Lays the list out before and after every tap, because getChildAt only returns laid-out
        // children. Tapping an option that is already ticked unticks it.
        RecyclerView checks = form.findViewById(ViewIds.checkList);
        layout(checks);
        for (int option : options) {
            checks.getChildAt(option).findViewById(R.id.option_card).performClick();
            layout(checks);
        }
    }

    /** Ticks the help options given, then Continue. */
    private static void askFor(View form, int... options) {
        tick(form, options);
        waitFor(1100);
        // With no options given, this only presses Continue, which the rules test uses to provoke
        // the missing-help dialog.
        form.findViewById(ViewIds.continueButton).performClick();
    }

    /** The picker's answer (back to the form or not), then the contact. */
    private static void fill(OnMapResponse picker, boolean back, View form, String address, String altPhone) {
        // The geocoded place is fixed to Medellín coordinates; only the address text varies
        // between calls.
        Address place = new Address(new Locale("es", "CO"));
        place.setLocality("Medellín");
        place.setAdminArea("Antioquia");
        place.setLatitude(6.2442);
        place.setLongitude(-75.5812);
        // An empty address sends a null place, as if nothing was picked. The second place is null,
        // the second text empty, and back decides whether the picker returns to the form.
        picker.onMapResponse(address.isEmpty() ? null : place, null, address, "", back);
        ((EditText) form.findViewById(ViewIds.nameInput)).setText("Laura");
        ((EditText) form.findViewById(ViewIds.lastNameInput)).setText("Gómez");
        ((EditText) form.findViewById(ViewIds.phoneInput)).setText("3001234567");
        ((EditText) form.findViewById(ViewIds.altPhoneInput)).setText(altPhone);
    }

    /**
     * A guest (no session, so no policies): the home's accident card asks for the vehicle by the
     * holder's document and its plate (assistance.json otherVehicles), then the form.
     */
    @Test
    public void aGuestReportsAnAccidentWithALawyerAndACrane() throws Exception {
        // Fine location is held before launch, ahead of the map-picker step below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Device.launch();
        MainActivity home = AssistanceHomeTest.openHome();
        screens.add(home);
        MeaccidenteActivity activity = AssistanceHomeTest.openCard(home, ViewIds.accidente_layout_main, MeaccidenteActivity.class, screens);
        View search = shown(activity, "FRAGMENT_OTRO_VEHICULO").getView();
        ((Spinner) search.findViewById(R.id.spinner_tipdoc)).setSelection(1);
        waitFor(100);
        ((EditText) search.findViewById(R.id.numid_buscar)).setText("52111222");
        ((EditText) search.findViewById(R.id.placa_buscar)).setText("JKL012");
        waitFor(1100);
        search.findViewById(R.id.button_continuar).performClick();
        // Polls every 200 ms until the vehicle lookup has replaced the search with the form
        // fragment.
        runUntil(() -> {
            waitFor(200);
            return shown(activity, "FRAGMENT_MEACCIDENTE_FORMULARIO") != null;
        });

        View form = form(activity);
        // Asks for both a lawyer (0) and a crane (1); the details section must be visible once
        // Continue accepts them.
        askFor(form, 0, 1);
        assertEquals(View.VISIBLE, form.findViewById(ViewIds.detailsLayout).getVisibility());
        waitFor(1100);
        form.findViewById(ViewIds.checkQuestion14).performClick();
        // The address field opens the map picker; its geocoded answer fills the field.
        waitFor(1100);
        form.findViewById(ViewIds.addressInput).performClick();
        assertTrue(shown(activity, "FRAGMENT_MAP") instanceof MapAddressLocationFragment);
        waitFor(500);
        // back=true returns from the picker to the form, and the field takes the address text
        // exactly as given.
        fill(((MapAddressLocationFragment) shown(activity, "FRAGMENT_MAP")).getCallback(), true, form,
                "Calle 10 # 43-12, Medellín, Antioquia", "3157654321");
        assertEquals("Calle 10 # 43-12, Medellín, Antioquia",
                ((EditText) form.findViewById(ViewIds.addressInput)).getText().toString());
        waitFor(1100);
        form.findViewById(ViewIds.nextButton).performClick();
        // callMessage reads the success message, which must contain the contact phone typed by
        // fill.
        String message = AssistanceHomeTest.callMessage(activity);
        assertTrue(message, message.contains("3001234567"));

        // What the stand-in stored: the plate's newest accident, as the list by plate and the
        // detail serve it.
        Intent byPlate = new Intent(RuntimeEnvironment.getApplication(), ListAssistancesActivity.class);
        byPlate.putExtra("ASSISTANCE_EXTRA_LIST_TYPE", "ASSISTANCE_LIST_TYPE_PLATE");
        byPlate.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_TYPE", "");
        byPlate.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_LIST_JSON", "null");
        ListAssistancesActivity list = Robolectric.buildActivity(ListAssistancesActivity.class, byPlate).setup().get();
        screens.add(list);
        // The list is driven by direct calls instead of the UI, and each result is polled until
        // GeneralCore holds it.
        list.requestAssistancesByPlate("JKL012");
        runUntil(() -> GeneralCore.getListAssistances(list) != null);
        // serviceTypeId 4 picks the accident among the plate's assistances; findFirst().get()
        // fails the test if none has that type.
        Integer id = GeneralCore.getListAssistances(list).body.assistances.stream()
                .filter(a -> a.serviceTypeId == 4).findFirst().get().assistanceId;
        list.requestAssistanceById(String.valueOf(id));
        runUntil(() -> GeneralCore.getAssistanceByID(list) != null);
        Assistance stored = GeneralCore.getAssistanceByID(list).body.assistances.get(0);
        assertEquals(id, stored.assistanceId);
        // The stored answers are 16 and 17 as SI, 14 as SI because it was ticked, and 15 as NO
        // because it was left unticked, in this order.
        assertEquals("[{field=16, value=SI}, {field=17, value=SI}, {field=14, value=SI}, {field=15, value=NO}]",
                stored.questionsArray.toString());
        // The document comes from the lookup and the origin address from the picker. The city is
        // stored upper-case without its accent, and the other phone goes into comments with an
        // "Otro teléfono: " prefix.
        assertEquals("52111222 | Calle 10 # 43-12, Medellín, Antioquia | MEDELLIN | Otro teléfono: 3157654321",
                stored.document + " | " + stored.originAddress + " | " + stored.originCity + " | " + stored.comments);
    }

    @Test
    public void theFormAsksForTheQuestionsOfTheHelpChosenAndItsFields() throws Exception {
        MeaccidenteActivity activity = openForm();
        View form = form(activity);

        // No help chosen: Continue says so.
        askFor(form);
        // The dialog's message text must be the missing-checks string.
        assertEquals(activity.getString(R.string.assistance_meaccidente_faltan_checks),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());

        Object[][] cases = {
                // help (0 lawyer, 1 crane), question 15 ticked, address, other phone, can be sent
                {0, false, "Calle 10 # 43-12", "", false}, // a lawyer needs one answer
                {0, true, "Calle 10 # 43-12", "", true},
                {1, false, "Calle 10 # 43-12", "", true}, // a crane alone asks nothing
                {1, false, "", "", false},
                {1, false, "Calle 10 # 43-12", "315765432", false}, // other phone: 10 digits if given
        };
        for (Object[] c : cases) {
            // Labels each assertion with the row; e.g. the first row prints "[0, false, Calle 10 #
            // 43-12, , false]".
            String label = java.util.Arrays.toString(c);
            // The case's option is ticked and Continue pressed before the fields are filled.
            askFor(form, (int) c[0]);
            ((CheckBox) form.findViewById(ViewIds.checkQuestion15)).setChecked((boolean) c[1]);
            // The activity itself is the OnMapResponse here, with back=false so the form stays
            // shown.
            fill(activity, false, form, (String) c[2], (String) c[3]);
            View next = form.findViewById(ViewIds.nextButton);
            // Only refused cases are clicked, because a click on an accepted case would send a
            // request; acceptance is judged by isActivated alone.
            if (!(boolean) c[4]) {
                waitFor(1100);
                next.performClick();
                Fragment loading = shown(activity, "FRAGMENT_CERRAJERIA_LOADING");
                // A refused send must not show a visible loading fragment.
                assertTrue(label, loading == null || !loading.isVisible());
            }
            assertEquals(label, c[4], next.isActivated());
            // checksError is visible exactly when the lawyer is chosen and question 15 is
            // unticked, as in the table's first row.
            assertEquals(label, (int) c[0] == 0 && !(boolean) c[1],
                    form.findViewById(ViewIds.checksError).getVisibility() == View.VISIBLE);
            tick(form, (int) c[0]); // untick for the next case
        }
    }
}
