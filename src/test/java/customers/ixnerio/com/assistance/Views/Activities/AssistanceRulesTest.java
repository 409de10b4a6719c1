/*
 * Checks the rules the request screens follow once the assistance home has loaded and stored the
 * customer's car policies. storePolicies rewrites the stored policies to a chosen count and
 * coverage. Each CerrajeriaActivity then opened directly reads them and picks its first fragment,
 * and lookUp fills and sends the other-vehicle search. Further tests follow the driver screen
 * through the quota check to its call dialog or its form, and the other-vehicle search through
 * repeated misses to a time block. Every screen built goes in this instance's list and comes off
 * the event bus after each test.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static customers.ixnerio.com.assistance.Views.Activities.AssistanceHomeTest.shown;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.google.gson.Gson;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.util.GeneralCore;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import resources.StringIds;
import resources.ViewIds;

/** The rules the request screens rest on: which vehicle screen comes first, the driver quota. */
@RunWith(RobolectricTestRunner.class)
public class AssistanceRulesTest {

    /**
     * Per instance, unlike the home test's static list; emptied by the shared close helper.
     */
    private final List<Object> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        AssistanceHomeTest.close(screens);
    }

    private <T extends AsistenciaActivty> T open(Class<T> screen) {
        // Built from a bare intent with no extras from the home, so the screen works only from
        // what is stored.
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        screens.add(activity);
        waitFor(300);
        return activity;
    }

    /** The customer's car policies as the assistance home stored them, then opened again. */
    private MainActivity home() throws Exception {
        MainActivity home = AssistanceHomeTest.openHome();
        screens.add(home);
        // Waiting for the loading container to go ensures the policies are stored before the
        // caller reads them.
        runUntil(() -> home.findViewById(ViewIds.loading_container_main).getVisibility() == View.GONE);
        return home;
    }

    /** n copies of the stored first policy; those from 'excluded' on leave the locksmith out. */
    private static void storePolicies(PoliciesResponse stored, int n, int excluded) {
        Gson gson = new Gson();
        // A Gson round trip copies the response, so clearing the copy's list leaves the stored
        // object's list untouched.
        PoliciesResponse policies = gson.fromJson(gson.toJson(stored), PoliciesResponse.class);
        policies.body.list.clear();
        for (int i = 0; i < n; i++) {
            // Each policy is a fresh JSON copy of the first, so changing one leaves the others and
            // the source unchanged.
            var policy = gson.fromJson(gson.toJson(stored.body.list.get(0)),
                    customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List.class);
            // The plate follows from the index: i = 0 gives CAR100 and i = 3 gives CAR103.
            policy.carPlate = "CAR" + (100 + i);
            // Indices below excluded stay covered. For example, n = 4 with excluded = 3 gives
            // three covered plates and one that leaves the locksmith out, while excluded = 0
            // covers none.
            policy.notApplyService = i >= excluded ? "2-Cerrajería" : "";
            policies.body.list.add(policy);
        }
        // Saved where the request screens read their plates, so a screen opened afterwards sees
        // this list.
        GeneralCore.saveListAutosInsurance(RuntimeEnvironment.getApplication(), policies);
    }

    @Test
    public void theVehicleScreenFollowsTheCountOfPlatesTheServiceCovers() throws Exception {
        SignIn.logIn();
        home();
        PoliciesResponse stored = GeneralCore.getListAutosInsurance(RuntimeEnvironment.getApplication());
        // In these cases, no covered plate leads to the other-vehicle search, one to three covered
        // plates to the plate list, and four to the plate spinner.
        String[][] cases = {
                // policies, of which covered, first screen
                {"0", "0", "FRAGMENT_OTRO_VEHICULO"},
                {"2", "0", "FRAGMENT_OTRO_VEHICULO"},
                {"1", "1", "FRAGMENT_MAIN_PLATES"},
                {"4", "3", "FRAGMENT_MAIN_PLATES"},
                {"4", "4", "FRAGMENT_MAIN_SPINNER_PLATES"},
        };
        for (String[] c : cases) {
            // Each case stores its own list before a fresh screen opens, because the screen picks
            // its first fragment when created.
            storePolicies(stored, Integer.parseInt(c[0]), Integer.parseInt(c[1]));
            CerrajeriaActivity activity = open(CerrajeriaActivity.class);
            assertNotNull(c[0] + " policies, " + c[1] + " covered", shown(activity, c[2]));
        }
    }

    /** The other-vehicle search (first with no covered plates), sent for the plate. */
    private static void lookUp(CerrajeriaActivity activity, String plate) {
        View search = shown(activity, "FRAGMENT_OTRO_VEHICULO").getView();
        ((android.widget.Spinner) search.findViewById(R.id.spinner_tipdoc)).setSelection(1);
        waitFor(100);
        ((android.widget.EditText) search.findViewById(R.id.numid_buscar)).setText("52111222");
        ((android.widget.EditText) search.findViewById(R.id.placa_buscar)).setText(plate);
        // Waits 1100 ms before the click, as every tap here does.
        waitFor(1100);
        search.findViewById(R.id.button_continuar).performClick();
    }

    private static String callMessage(AsistenciaActivty activity) {
        return ((TextView) shown(activity, "FRAGMENT_CERRAJERIA_CALL").getView().findViewById(R.id.mensage_call)).getText().toString();
    }

    @Test
    public void theOtherVehicleIsLookedUpByDocumentAndPlate() throws Exception {
        SignIn.logIn();
        home();
        // With no policies stored, every screen opened here starts on the other-vehicle search.
        storePolicies(GeneralCore.getListAutosInsurance(RuntimeEnvironment.getApplication()), 0, 0);
        String[][] cases = {
                // plate, what the screen shows (assistance.json otherVehicles)
                {"TAX345", "FRAGMENT_CERRAJERIA_CALL", "msg_no_other_car_non_light"},
                {"NOC678", "FRAGMENT_CERRAJERIA_CALL", "msg_no_other_car_no_coverage_assigned"},
                {"JKL012", "FRAGMENT_CERRAJERIA_LOADING", ""},
        };
        for (String[] c : cases) {
            CerrajeriaActivity activity = open(CerrajeriaActivity.class);
            lookUp(activity, c[0]);
            // For a message case, the loop ends once the tagged fragment shows. For the found
            // plate it also waits until the stored policy list is non-empty.
            runUntil(() -> {
                waitFor(200);
                PoliciesResponse found = GeneralCore.getListAutosInsurance(activity);
                return shown(activity, c[1]) != null && (!c[2].isEmpty() || found != null && found.body.list != null && !found.body.list.isEmpty());
            });
            if (!c[2].isEmpty()) {
                // The expected message is looked up by resource name at run time, so the table
                // holds names rather than ids.
                int text = activity.getResources().getIdentifier(c[2], "string", activity.getPackageName());
                assertEquals(c[0], activity.getString(text), callMessage(activity));
            } else {
                // The found vehicle becomes the first stored policy.
                assertEquals("JKL012", GeneralCore.getListAutosInsurance(activity).body.list.get(0).carPlate);
            }
        }
    }

    @Test
    public void theDriverIsRefusedWithNoServicesLeft() throws Exception {
        // ABC123's policy has no driver services left (assistance.json).
        SignIn.logIn();
        home();
        ConductorActivity activity = open(ConductorActivity.class);
        waitFor(1100);
        // Continue on the plate list sends the default plate to the quota check.
        shown(activity, "FRAGMENT_MAIN_PLATES").getView().findViewById(R.id.button_continuar).performClick();
        runUntil(() -> shown(activity, "FRAGMENT_CERRAJERIA_CALL") != null);
        String message = ((TextView) shown(activity, "FRAGMENT_CERRAJERIA_CALL").getView()
                .findViewById(R.id.mensage_call)).getText().toString();
        // A plate with no services left gets the error message and never reaches the form.
        assertEquals(activity.getString(R.string.msg_service_error_getfile), message);
        assertTrue(shown(activity, "FRAGMENT_CONDUCTOR_FORMULARIO") == null);
    }

    @Test
    public void theDriverFormWarnsWhenTwoServicesAreLeft() throws Exception {
        // Andrés Pardo: DEF456 leaves the driver out, GHI789 has two services left (one once
        // ConductorActivityTest requested a driver).
        SignIn.logIn("CC", "79876543", SignIn.PASSWORD);
        home();
        ConductorActivity activity = open(ConductorActivity.class);
        waitFor(1100);
        // Continue starts the quota check for the plate the list chose by default.
        shown(activity, "FRAGMENT_MAIN_PLATES").getView().findViewById(R.id.button_continuar).performClick();
        runUntil(() -> {
            waitFor(200);
            return shown(activity, "FRAGMENT_CONDUCTOR_FORMULARIO") != null;
        });
        View form = shown(activity, "FRAGMENT_CONDUCTOR_FORMULARIO").getView();
        // With two or fewer services left, the form shows the time warning.
        assertEquals(View.VISIBLE, form.findViewById(ViewIds.layoutWarningTime).getVisibility());
        // The count of services left comes, as text, from the ce field of the file the quota check
        // stored.
        String left = GeneralCore.getFileGet(activity).body.ce;
        assertTrue(left, Integer.parseInt(left) <= 2);
        // The warning is the string with ## replaced by that count, so a count of 2 puts 2 where
        // ## stood.
        assertEquals(activity.getString(StringIds.info_warning_hours).replace("##", left),
                ((TextView) form.findViewById(ViewIds.text_autos_message_time)).getText().toString());
        // The stored file is for the plate that has driver services left.
        assertEquals("GHI789", GeneralCore.getFileGet(activity).body.placa);
    }

    @Test
    public void theOtherVehicleLookupIsRefusedAfterThreeVehiclesNotFound() throws Exception {
        SignIn.logIn();
        home();
        storePolicies(GeneralCore.getListAutosInsurance(RuntimeEnvironment.getApplication()), 0, 0);
        CerrajeriaActivity activity = open(CerrajeriaActivity.class);
        // ZZZ999 is on no file: the first two are told so, the third also blocks the search for 30 minutes.
        String notFound = activity.getString(R.string.msg_no_other_car_no_call);
        // Each of the first two misses shows a dialog with the not-found message; its
        // button_agendar closes it so the next search can be sent.
        for (int attempt = 1; attempt <= 2; attempt++) {
            lookUp(activity, "ZZZ999");
            runUntil(() -> {
                waitFor(200);
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && notFound.equals(((TextView) dialog.findViewById(R.id.message)).getText().toString());
            });
            ShadowDialog.getLatestDialog().findViewById(R.id.button_agendar).performClick();
        }
        // The third miss ends on the call fragment instead of a dialog.
        lookUp(activity, "ZZZ999");
        runUntil(() -> {
            waitFor(200);
            return shown(activity, "FRAGMENT_CERRAJERIA_CALL") != null;
        });
        assertEquals(activity.getString(R.string.msg_no_other_car), callMessage(activity));
        // Back to the search: the fourth is refused before it is sent, though the service would find this one.
        shown(activity, "FRAGMENT_CERRAJERIA_CALL").getView().findViewById(R.id.button_ok).performClick();
        // OK on the call fragment returned to the search, and this plate is now sent there.
        lookUp(activity, "JKL012");
        waitFor(300);
        // The refusal is read after a fixed 300 ms wait rather than a loop.
        assertEquals(activity.getString(R.string.msg_no_other_car_rest_time), callMessage(activity));
        // The stored policies stay empty, so nothing was stored for the refused plate.
        assertTrue(GeneralCore.getListAutosInsurance(activity).body.list.isEmpty());
    }
}
