/*
 * Drives user registration under Robolectric. The registry screen is reached through
 * AppActions.onOptionClick with a registry option, and the intent it starts is kept so reopen can
 * build a fresh RegistryActivity for each case within a test. The flow passes through fragments
 * identified by tag: person type, personal data, then set password. The helpers fill the document,
 * the personal data with the e-mail code, and the phone and password with the SMS code, each
 * waiting with runUntil for the next fragment or button state. Codes are fetched over HTTP from
 * the local server's outbox for the address or number, and dialogs are checked by class through
 * ShadowDialog.
 */
package customers.ixnerio.com.auth.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.SignIn;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;

import app.dialog.ContactDialog;
import app.dialog.GeneralMessageDialog;
import app.dialog.InfoDialog;
import app.dialog.RegistrationCompleteDialog;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registration of a new user (RegistryActivity) against the stand-in server's registry endpoints:
 * opened with the intent AppActions gives for the registry option (the guest home's register
 * button and first-use choice, the lateral menu's registry row), document, personal data with the
 * e-mail code, phone and password with the SMS code, boxes, finish.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistryActivityTest {

    /**
     * Ids from the core module's shared components: the first OTP box, and the inner button inside
     * every button item.
     */
    private static final int CODE_1 = customers.ixnerio.com.core.R.id.code_1;
    private static final int CUSTOM_BUTTON = customers.ixnerio.com.core.R.id.customButton;
    private RegistryActivity activity;
    private ActivityController<RegistryActivity> controller;
    /**
     * Captured once in open; reopen reuses it, so every registry screen in a test starts the same
     * way.
     */
    private Intent intent;

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Closes the screen, so it leaves the repository's bus. */
    @After
    public void close() {
        // Null after a test that already closed its screen itself, as
        // newCustomerRegistersAndThenLogsIn does.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The start, then the registry screen with the intent AppActions gives for option 300. */
    private RegistryActivity open() throws Exception {
        Device.launch();
        OptionAction option = new OptionAction();
        // A service-type option whose url is the registry constant. onOptionClick answers it by
        // starting an activity, which is read back from the application's shadow below.
        option.actionID = "10";
        option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        option.url = ConstantListCore.OPTION_ACTION_REGISTRY;
        AppActions.getInstance().onOptionClick(option, null);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the option started any other screen, the test fails here before a RegistryActivity is
        // built.
        assertEquals(RegistryActivity.class.getName(), intent.getComponent().getClassName());
        return reopen();
    }

    /** The registry screen opened again with the same intent, the previous one closed. */
    private RegistryActivity reopen() throws Exception {
        if (controller != null) {
            // Destroys the previous screen first, so only one registry activity is alive at a
            // time.
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(RegistryActivity.class, intent).setup();
        activity = controller.get();
        // The person-type fragment is the first step; reopen returns only once it is resumed with
        // a view.
        runUntil(() -> shown("FRAGMENT_REGISTRY_TYPE_PERSON"));
        return activity;
    }

    private boolean shown(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Requires the fragment to be resumed and to have a view, so one that is added but not yet
        // shown, or is being replaced, does not count.
        return f != null && f.isResumed() && f.getView() != null;
    }

    private <T extends View> T view(int id) {
        // Returns the first match anywhere in the activity's view hierarchy, typed to whatever the
        // caller assigns it to.
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        EditText field = view(id);
        field.setText(text);
    }

    private boolean enabled(int buttonItemId) {
        return view(buttonItemId).findViewById(CUSTOM_BUTTON).isEnabled();
    }

    private void click(int buttonItemId) {
        // Asserting first means a click on a disabled button fails the test instead of being
        // silently ignored.
        assertTrue("button enabled", enabled(buttonItemId));
        view(buttonItemId).findViewById(CUSTOM_BUTTON).performClick();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a new dialog of the given class (the previous one, if any, is dismissed first). */
    private static void expectDialog(Class<? extends Dialog> type) throws Exception {
        // Only a showing dialog of that class ends the wait. It is then dismissed, so the next
        // check sees a newer dialog.
        runUntil(() -> type.isInstance(dialog()) && dialog().isShowing());
        dialog().dismiss();
        Device.waitFor(20);
    }

    /** Document type (spinner position) and number on IdPersonFragment, then INICIAR REGISTRO. */
    private void document(int position, String number) throws Exception {
        fillDocument(position, number);
        click(R.id.continue_button);
    }

    private void fillDocument(int position, String number) {
        Spinner spinner = view(R.id.document_type_spinner).findViewById(customers.ixnerio.com.core.R.id.spinner);
        spinner.setSelection(position);
        // Pauses so the selection is handled before the number is typed.
        Device.waitFor(50);
        EditText text = view(R.id.document_number_field).findViewById(customers.ixnerio.com.core.R.id.text);
        text.setText(number);
    }

    /** The messages the stand-in server kept for an e-mail address or a mobile number. */
    private static JsonArray outbox(String to) throws Exception {
        // Each call is a fresh GET. The reply is a JSON object whose messages array holds what was
        // sent to that recipient.
        HttpURLConnection c = (HttpURLConnection) new URL("https://localhost:8443/stub/outbox/" + to).openConnection();
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("messages");
        }
    }

    /** The 6-digit code of the last message sent to the address or number. */
    private static String code(String to) throws Exception {
        // A one-element array, so the lambda can hand the last fetched outbox back out.
        JsonArray[] messages = new JsonArray[1];
        runUntil(() -> {
            try {
                messages[0] = outbox(to);
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so any failure is rethrown as an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
            // Polls until at least one message exists for the recipient.
            return messages[0].size() > 0;
        });
        // The last entry is taken as the newest message.
        JsonElement last = messages[0].get(messages[0].size() - 1);
        // The text is read from body if present, otherwise from text.
        String text = last.getAsJsonObject().has("body") ? last.getAsJsonObject().get("body").getAsString()
                : last.getAsJsonObject().get("text").getAsString();
        // Takes the first six consecutive digits anywhere in the text, so "Your code is 482913"
        // yields 482913.
        Matcher m = Pattern.compile("(\\d{6})").matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    /** Types the code into the six boxes of the OTP item with the given id. */
    private void enterCode(int otpItemId, String code) {
        View item = view(otpItemId);
        int[] boxes = {CODE_1, customers.ixnerio.com.core.R.id.code_2, customers.ixnerio.com.core.R.id.code_3,
                customers.ixnerio.com.core.R.id.code_4, customers.ixnerio.com.core.R.id.code_5,
                customers.ixnerio.com.core.R.id.code_6};
        // The code needs at least six characters; each box gets one, and a shorter code throws on
        // substring.
        for (int i = 0; i < 6; i++) {
            ((EditText) item.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** The personal data step up to SIGUIENTE: names (none for a company), e-mail, its code. */
    private void personalData(String name, String lastName, String email) throws Exception {
        runUntil(() -> shown("FRAGMENT_REGISTRY_TYPE_MESSAGE"));
        type(R.id.name_input, name);
        // Null for a company, whose form hides the last-name field.
        if (lastName != null) {
            type(R.id.last_name_input, lastName);
        }
        type(R.id.email_input, email);
        type(R.id.confirm_email_input, email);
        click(R.id.send_code_button);
        // code(email) polls the outbox until the e-mail code is there.
        enterCode(R.id.otp_view, code(email));
        // Next enables only once the entered code is accepted.
        runUntil(() -> enabled(R.id.next_button));
        click(R.id.next_button);
        runUntil(() -> shown("FRAGMENT_REGISTRY_SET_PASSWORD"));
    }

    /** The phone and password step up to the boxes: both fields twice, the SMS code (no error while typed). */
    private void phoneAndPassword(String phone, String password) throws Exception {
        type(R.id.phone_input, phone);
        type(R.id.confirm_phone_input, phone);
        type(R.id.password_input, password);
        type(R.id.confirm_password_input, password);
        click(R.id.send_code_button);
        ((EditText) view(R.id.otp_validate_item).findViewById(CODE_1)).setText(code(phone).substring(0, 1));
        assertEquals("no error while the code is typed", View.GONE,
                view(R.id.otp_validate_item).findViewById(customers.ixnerio.com.core.R.id.icon_error).getVisibility());
        // code(phone) fetches the same newest SMS again, and all six digits go in.
        enterCode(R.id.otp_validate_item, code(phone));
        // The terms box becomes visible once the SMS code is accepted.
        runUntil(() -> view(R.id.terms_check).getVisibility() == View.VISIBLE);
    }

    /** Ticks the data-treatment box and accepts its dialog. */
    private void acceptDataTreatment() {
        ((CheckBox) view(R.id.data_treatment_check)).setChecked(true);
        Device.waitFor(50);
        // Ticking opens a dialog. Its accept button keeps the box ticked, while close unticks it,
        // as phonePasswordAndBoxRules shows.
        dialog().findViewById(R.id.accept_button).performClick();
    }

    @Test
    public void newCustomerRegistersAndThenLogsIn() throws Exception {
        open();
        document(1, "1020304050");
        personalData("Camilo", "Herrera Vargas", "camilo.herrera@example.com");
        phoneAndPassword("3001112233", "Segura2024*");
        ((CheckBox) view(R.id.terms_check)).setChecked(true);
        acceptDataTreatment();
        click(R.id.finish_button);
        // A completion dialog ends the registration.
        expectDialog(RegistrationCompleteDialog.class);

        // The screen is closed here and controller cleared, so the @After close does not destroy
        // it a second time.
        close();
        controller = null;
        LogInActivity login = SignIn.openLogin().get();
        // Logs in with the document type, number and password just registered.
        SignIn.submit(login, "CC", "1020304050", "Segura2024*");
        boolean[] home = new boolean[1];
        runUntil(() -> {
            Intent next = shadowOf(login).getNextStartedActivity(); // past the screens the starts opened
            // Uses |= so the flag stays true once HomeActivity has been seen, since each
            // getNextStartedActivity call consumes one started intent.
            home[0] |= next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
            // Also requires the logged-in state before the wait ends.
            return home[0] && TimeoutManager.isLogedUser(login);
        });
    }

    @Test
    public void documentNeedsARealTypeAndTheMinimumLengthOfIt() throws Exception {
        open();
        Spinner spinner = view(R.id.document_type_spinner).findViewById(customers.ixnerio.com.core.R.id.spinner);
        List<String> names = new ArrayList<>();
        // Collects the spinner's labels in adapter order, the placeholder at position 0 included.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            names.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        assertEquals(List.of("Tipo de documento", "Cédula de Ciudadanía", "Cédula de Extranjería",
                "Número de Identificación Tributaria", "Pasaporte", "Permiso por protección temporal"), names);

        // The placeholder keeps continue disabled even with a number typed.
        fillDocument(0, "1020304050");
        assertFalse(enabled(R.id.continue_button));
        // Position 3 needs nine digits: 90012345, eight digits, keeps continue disabled, and
        // 900123456, nine digits, enables it.
        fillDocument(3, "90012345");
        assertFalse(enabled(R.id.continue_button));
        fillDocument(3, "900123456");
        assertTrue(enabled(R.id.continue_button));
    }

    @Test
    public void theEnrollmentDecidesBetweenTheDialogAndTheForm() throws Exception {
        open();
        document(1, "1012345678");          // data.json's Laura: registered
        expectDialog(InfoDialog.class);
        // After each refusal dialog, the user stays on the document step.
        assertTrue(shown("FRAGMENT_REGISTRY_TYPE_PERSON"));

        // A fresh screen for each document checked.
        reopen();
        document(1, "55555555");            // no enrollment, not a client
        expectDialog(InfoDialog.class);
        assertTrue(shown("FRAGMENT_REGISTRY_TYPE_PERSON"));

        reopen();
        document(2, "7001234");             // enrollment not verified, a client
        // Only this case moves on to the personal-data step.
        runUntil(() -> shown("FRAGMENT_REGISTRY_TYPE_MESSAGE"));
    }

    @Test
    public void personalDataRulesAndAWrongCode() throws Exception {
        open();
        document(1, "1030405060");
        runUntil(() -> shown("FRAGMENT_REGISTRY_TYPE_MESSAGE"));
        // Appends one character at a time, so the name field's input rule sees each one, and the
        // trailing digit is dropped.
        for (char c : "Diana2".toCharArray()) {
            ((EditText) view(R.id.name_input)).append(String.valueOf(c));
        }
        assertEquals("Diana", ((TextView) view(R.id.name_input)).getText().toString());
        // A natural person's form shows the last-name section.
        assertEquals(View.VISIBLE, view(R.id.ll_section_last_name).getVisibility());
        type(R.id.last_name_input, "Castro Peña");
        type(R.id.email_input, "diana.castro@example.com");
        // The confirmation differs from the e-mail, so sending stays disabled.
        type(R.id.confirm_email_input, "diana.castro@example");
        assertFalse(enabled(R.id.send_code_button));

        type(R.id.email_input, "laura.gomez@example.com");       // in use
        type(R.id.confirm_email_input, "laura.gomez@example.com");
        click(R.id.send_code_button);
        expectDialog(InfoDialog.class);
        // An e-mail already in use brings a dialog and clears the field.
        assertEquals("", ((TextView) view(R.id.email_input)).getText().toString());

        type(R.id.email_input, "diana.castro@example.com");
        type(R.id.confirm_email_input, "diana.castro@example.com");
        click(R.id.send_code_button);
        String code = code("diana.castro@example.com");
        // Uses a value that cannot equal the real code: 222222 if the code is 111111, otherwise
        // 111111.
        enterCode(R.id.otp_view, code.equals("111111") ? "222222" : "111111");
        Device.waitFor(200);
        assertEquals(View.VISIBLE, view(R.id.otp_view).findViewById(customers.ixnerio.com.core.R.id.error).getVisibility());
        assertFalse(enabled(R.id.next_button));
        // Typing again overwrites every box with the correct code.
        enterCode(R.id.otp_view, code);
        runUntil(() -> enabled(R.id.next_button));
    }

    @Test
    public void phonePasswordAndBoxRules() throws Exception {
        open();
        document(1, "1040506070");
        personalData("Mateo", "Ruiz Ortiz", "mateo.ruiz@example.com");

        type(R.id.phone_input, "2001112233");
        // A number starting with 2 is not kept; the field ends up empty.
        assertEquals("", ((TextView) view(R.id.phone_input)).getText().toString());
        type(R.id.phone_input, "3009998877");
        // The confirmation differs in its last digit, and the passwords differ too, so send stays
        // disabled.
        type(R.id.confirm_phone_input, "3009998878");
        type(R.id.password_input, "segura2024");
        type(R.id.confirm_password_input, "segura2025");
        assertEquals(View.VISIBLE, view(R.id.password_error_text).getVisibility());
        assertFalse(enabled(R.id.send_code_button));

        type(R.id.phone_input, "3001234567");                   // Laura's
        type(R.id.confirm_phone_input, "3001234567");
        type(R.id.confirm_password_input, "segura2024");
        click(R.id.send_code_button);
        expectDialog(InfoDialog.class);
        // A number already in use brings a dialog and clears the field.
        assertEquals("", ((TextView) view(R.id.phone_input)).getText().toString());

        // The lowercase password still gets through this step to the boxes.
        phoneAndPassword("3009998877", "segura2024");           // weak: no capital, no symbol
        // Clicking the OTP item checks the same code again, which now counts as used.
        view(R.id.otp_validate_item).performClick();            // the code checked again: used
        runUntil(() -> Device.dialogText().contains(activity.getString(R.string.codigo_usado)));
        // Dismisses the used-code dialog before the boxes are ticked.
        expectDialog(GeneralMessageDialog.class);
        ((CheckBox) view(R.id.terms_check)).setChecked(true);
        ((CheckBox) view(R.id.data_treatment_check)).setChecked(true);
        Device.waitFor(50);
        // Closing the data-treatment dialog unticks the box and keeps finish hidden.
        dialog().findViewById(R.id.close_button).performClick(); // data treatment declined
        Device.waitFor(50);
        assertFalse(((CheckBox) view(R.id.data_treatment_check)).isChecked());
        assertEquals(View.GONE, view(R.id.finish_button).getVisibility());
        acceptDataTreatment();
        click(R.id.finish_button);
        expectDialog(ContactDialog.class);                      // refused by the enrollment service
    }

    @Test
    public void aCompanyRegistersWithoutTheDataTreatmentBox() throws Exception {
        open();
        // Position 3 with a nine-digit number registers a company.
        document(3, "900123456");
        runUntil(() -> shown("FRAGMENT_REGISTRY_TYPE_MESSAGE"));
        // A company's form hides the last-name section.
        assertEquals(View.GONE, view(R.id.ll_section_last_name).getVisibility());
        personalData("Transportes Andinos SAS", null, "gerencia@transportesandinos.example.com");
        phoneAndPassword("3157778899", "Andinos2024#");
        // A company has no data-treatment box, so ticking terms is enough.
        assertEquals(View.GONE, view(R.id.data_treatment_check).getVisibility());
        ((CheckBox) view(R.id.terms_check)).setChecked(true);
        click(R.id.finish_button);
        expectDialog(RegistrationCompleteDialog.class);
    }

    @Test
    public void aBegunEnrollmentIsUpdatedOrAppliedFor() throws Exception {
        open();
        document(1, "52444555");            // Paula: enrollment begun, not finished
        personalData("Paula", "Mora Díaz", "paula.mora@example.com");
        phoneAndPassword("3204445555", "Paula2024*");
        acceptDataTreatment();
        click(R.id.finish_button);          // terms unticked: refused, looked up again
        // The refusal dialog shows, and the user stays with the boxes.
        expectDialog(InfoDialog.class);
        ((CheckBox) view(R.id.terms_check)).setChecked(true);
        click(R.id.finish_button);
        expectDialog(RegistrationCompleteDialog.class);

        reopen();
        document(1, "80111222");            // Jorge: migrated enrollment, no update
        personalData("Jorge", "Salas Mejía", "jorge.salas@example.com");
        phoneAndPassword("3011112222", "Jorge2024*");
        ((CheckBox) view(R.id.terms_check)).setChecked(true);
        acceptDataTreatment();
        click(R.id.finish_button);
        expectDialog(RegistrationCompleteDialog.class);
        Device.waitFor(300);                // the application is told once
        // After the first completion dialog was dismissed, no second one is showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RegistrationCompleteDialog && d.isShowing()));
    }

    @Test
    public void backAsksToContinueOrLeave() throws Exception {
        open();
        // Back opens the exit confirmation dialog instead of leaving.
        activity.onBackPressed();
        Device.waitFor(50);
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialog");
        // Choosing to continue keeps the registry screen open.
        exit.getDialog().findViewById(R.id.confirm_button).findViewById(CUSTOM_BUTTON).performClick();
        Device.waitFor(50);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Device.waitFor(50);
        exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialog");
        // Choosing to exit finishes the activity.
        exit.getDialog().findViewById(R.id.exit_button).findViewById(CUSTOM_BUTTON).performClick();
        assertTrue(activity.isFinishing());
    }
}
