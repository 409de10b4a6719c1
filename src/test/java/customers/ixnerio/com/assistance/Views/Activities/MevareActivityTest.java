/*
 * Drives MevareActivity, the stranded-vehicle form, from the signed-in assistance home. openForm
 * records the home's open-stranded count, opens the card, picks the first plate and closes the
 * loading fragment, leaving FRAGMENT_MEVARE_FORMULARIO to work with. check, tap and place are the
 * input helpers: a row tap in one of the form's check lists, a click after the one-second guard,
 * and an Address shaped like the map geocoder's answer. One test carries a battery request through
 * to creation and compares the home counter against the saved count. The other walks each step's
 * refusals and the rules engine's answers, including when a drop-off is asked for.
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
import android.location.Address;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import resources.ViewIds;


/**
 * A stranded-vehicle request ("Me varé") from the assistance home's card for a customer with two
 * insured plates: the plate list, the form's steps, the rules engine, the address picker, salt
 * and creation, the success dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MevareActivityTest {

    /** The form's view ids. */
    private abstract static class Form extends x8.ViewIds {
    }

    private final List<Object> screens = new ArrayList<>();
    /**
     * Open-stranded count taken by openForm before any request; requestsHelpForADeadBattery
     * expects it to rise by exactly one.
     */
    private int openStranded;

    @After
    public void closeScreens() {
        AssistanceHomeTest.close(screens);
    }

    /** Andrés Pardo's assistance home, the stranded card, the first plate: the form. */
    private MevareActivity openForm() throws Exception {
        // Location is held so the origin field can open the map picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity home = AssistanceHomeTest.andresHome(screens);
        // Read before the card is opened, so a home opened later can be compared against it.
        openStranded = AssistanceHomeTest.openCount(home, ViewIds.me_vare_counter_main);
        MevareActivity activity = AssistanceHomeTest.openCard(home, ViewIds.me_vare_layout_main, MevareActivity.class, screens);
        Fragment plates = shown(activity, "FRAGMENT_MAIN_PLATES");
        RecyclerView rows = plates.getView().findViewById(R.id.list_placas);
        layout(rows);
        waitFor(1100);
        rows.getChildAt(0).performClick();
        waitFor(1100);
        plates.getView().findViewById(R.id.button_continuar).performClick();
        waitFor(300);
        // The loading fragment's close button is pressed before returning, so the tests start from
        // the form itself.
        shown(activity, "FRAGMENT_CERRAJERIA_LOADING").getView().findViewById(R.id.close_button).performClick();
        return activity;
    }

    /** A tap on a row of one of the form's check lists. */
    private static void check(View form, int recycler, int row) {
        RecyclerView list = form.findViewById(recycler);
        list.scrollToPosition(row); // the yes/no rows are side by side, each as wide as the list
        layout(list);
        // findViewHolderForAdapterPosition only finds a laid-out position, which is why the scroll
        // and layout come first; an unbound row would give null and throw here.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.option_card).performClick();
    }

    /** A click after the form's 1 s click guard. */
    private static void tap(View form, int id) {
        waitFor(1100);
        form.findViewById(id).performClick();
    }

    /** A picked place as the map's geocoder gives it. */
    private static Address place(String street) {
        // The first address line appends the city and country to the street; locality, admin area
        // and fixed coordinates complete the place.
        Address address = new Address(new Locale("es", "CO"));
        address.setAddressLine(0, street + ", Bogotá, Colombia");
        address.setLocality("Bogotá");
        address.setAdminArea("Bogotá");
        address.setLatitude(4.6767);
        address.setLongitude(-74.0483);
        return address;
    }

    @Test
    public void requestsHelpForADeadBattery() throws Exception {
        MevareActivity activity = openForm();
        View form = shown(activity, "FRAGMENT_MEVARE_FORMULARIO").getView();

        // Step 1: a battery on a car; step 2: the battery's questions; then the rules engine.
        check(form, Form.assistanceTypeRecycler, 0);
        ((RadioGroup) form.findViewById(Form.categoryRadioGroup)).check(Form.cuatroRadio);
        // Step 1 needs a trouble type (row 0, battery) and a category (cuatroRadio) before
        // firstStepButton shows option 0.
        tap(form, Form.firstStepButton);
        assertEquals(View.VISIBLE, form.findViewById(Form.option0Layout).getVisibility());
        ((RadioGroup) form.findViewById(Form.yesNoRadioGroup)).check(Form.yesRadio);
        // The yes answer and the first row of optionsRecycler4 make up the battery's questions.
        check(form, Form.optionsRecycler4, 0);
        tap(form, Form.thirdStepButton);
        // The rules engine answers asynchronously. The details appear when it does, and with no
        // tow the destination section stays GONE.
        runUntil(() -> form.findViewById(Form.detailsLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.findViewById(Form.destinationDetailsLayout).getVisibility());

        // The pickup from the map picker (location granted), then the contact.
        tap(form, Form.originEdit);
        assertTrue(shown(activity, "FRAGMENT_MAP") instanceof MapAddressLocationFragment);
        waitFor(500);
        ((MapAddressLocationFragment) shown(activity, "FRAGMENT_MAP")).getCallback()
                .onMapResponse(place("Calle 93 # 11-20"), null, "Calle 93 # 11-20", "", true);
        assertEquals("Calle 93 # 11-20", ((EditText) form.findViewById(Form.originEdit)).getText().toString());
        ((EditText) form.findViewById(Form.assistance_nombre_edit)).setText("Andrés");
        ((EditText) form.findViewById(Form.assistance_apellido_edit)).setText("Pardo");
        ((EditText) form.findViewById(Form.assistance_phone_edit)).setText("3109876543");
        tap(form, Form.continueButton);
        String message = AssistanceHomeTest.callMessage(activity);
        assertTrue(message, message.contains("3109876543"));

        // The new request is open: the home counts one more stranded assistance.
        MainActivity home = AssistanceHomeTest.openHome();
        screens.add(home);
        // A fresh home must count one more open stranded assistance than the count taken in
        // openForm.
        assertEquals(openStranded + 1, AssistanceHomeTest.openCount(home, ViewIds.me_vare_counter_main));
    }

    /** Each step refuses what is missing; the rules engine's answer decides whether a drop-off is asked. */
    @Test
    public void theStepsRefuseMissingAnswersAndTheRulesEngineAsksForADropOff() throws Exception {
        MevareActivity activity = openForm();
        View form = shown(activity, "FRAGMENT_MEVARE_FORMULARIO").getView();
        RadioGroup category = form.findViewById(Form.categoryRadioGroup);

        // No kind of trouble chosen: the first step stays.
        tap(form, Form.firstStepButton);
        assertEquals(View.GONE, form.findViewById(Form.option1Layout).getVisibility());
        // Pressing step 1 with nothing chosen keeps option 1 hidden and shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Other trouble: the line is dialled, and the form goes no further.
        check(form, Form.assistanceTypeRecycler, 3);
        category.check(Form.cuatroRadio);
        // Row 3 with a category starts a dial intent at once; the test reads its tel: data from
        // the next started activity.
        assertEquals("tel:6014235754", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        tap(form, Form.firstStepButton);
        assertEquals(View.GONE, form.findViewById(Form.option0Layout).getVisibility());

        // A flat tyre needs the number of passengers.
        check(form, Form.assistanceTypeRecycler, 1);
        category.check(Form.cuatroRadio);
        tap(form, Form.firstStepButton);
        assertEquals(View.VISIBLE, form.findViewById(Form.option1Layout).getVisibility());
        tap(form, Form.rulesButton);
        // Without passengers, rulesButton shows passengerErrorLabel and the details stay hidden.
        assertEquals(View.VISIBLE, form.findViewById(Form.passengerErrorLabel).getVisibility());
        assertEquals(View.GONE, form.findViewById(Form.detailsLayout).getVisibility());

        // A motorbike's battery: the rules engine answers a tow, so a drop-off is asked for.
        check(form, Form.assistanceTypeRecycler, 0);
        // moviilRadio switches the category from cuatroRadio before the battery questions are
        // answered.
        category.check(Form.moviilRadio);
        tap(form, Form.firstStepButton);
        ((RadioGroup) form.findViewById(Form.yesNoRadioGroup)).check(Form.noRadio);
        // The no answer and the second row of optionsRecycler4 give the combination the comment
        // above says draws a tow.
        check(form, Form.optionsRecycler4, 1);
        tap(form, Form.thirdStepButton);
        // Polls until the tow answer reveals the destination section.
        runUntil(() -> form.findViewById(Form.destinationDetailsLayout).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(Form.assistance_nombre_edit)).setText("Andrés");
        ((EditText) form.findViewById(Form.assistance_apellido_edit)).setText("Pardo");
        ((EditText) form.findViewById(Form.assistance_phone_edit)).setText("3109876543");
        // Both rows must be refused: an empty drop-off with a full name, and a drop-off with a
        // two-letter name.
        String[][] cases = {
                // drop-off, name
                {"", "Andrés"},
                {"Autopista Norte # 170-10", "An"},
        };
        for (String[] c : cases) {
            // The answer goes straight to the activity with back=false. Both places are passed,
            // and an empty drop-off still carries a place built from an empty street.
            activity.onMapResponse(place("Calle 93 # 11-20"), place(c[0]), "Calle 93 # 11-20", c[0], false);
            ((EditText) form.findViewById(Form.assistance_nombre_edit)).setText(c[1]);
            tap(form, Form.continueButton);
            // Continue must stay deactivated and no visible loading fragment may appear, so
            // nothing is sent.
            assertFalse(String.join(" | ", c), form.findViewById(Form.continueButton).isActivated());
            assertTrue(String.join(" | ", c), shown(activity, "FRAGMENT_CERRAJERIA_LOADING") == null
                    || !shown(activity, "FRAGMENT_CERRAJERIA_LOADING").isVisible());
        }

        // Fuel (a car again): the cost is confirmed first; no tow, no drop-off.
        check(form, Form.assistanceTypeRecycler, 2);
        tap(form, Form.firstStepButton);
        ((RadioGroup) form.findViewById(Form.fuelTypeRadioGroup)).check(Form.corriente);
        // The cost button opens a confirmation; its button_agendar accepts, and option2Layout must
        // then hide.
        tap(form, Form.fuelCostButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_agendar).performClick();
        runUntil(() -> form.findViewById(Form.option2Layout).getVisibility() == View.GONE);
        // With no tow answer, the destination section stays GONE.
        assertEquals(View.GONE, form.findViewById(Form.destinationDetailsLayout).getVisibility());
    }
}
