/*
 * Drives the login screen's password-recovery and account-unlock flows under Robolectric: the
 * link, the document form, the channel choice, the six-digit code check, the new password and the
 * result dialog. Each test checks which fragment the login container holds after every step. The
 * helpers identify, sendCode, verify and setPassword have to run in that order, because each one
 * finds its views through shown(), the fragment currently in the container. Codes are never typed
 * from the screen: sentCode scans the test server's log file for the last code logged under a
 * customer key. tap and runUntil poll until the screen changes or a new dialog appears.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixnerio.customers.Device.dialogText;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnerio.customers.SignIn;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;

import customers.ixnerio.com.core.Views.Components.OtpValidateItem;

import app.resources.ItemIds;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Password recovery and account unlock from the login screen, against the stand-in server
 * (stubs/server/routes/recovery.py, users in recovery.json): person type, document and boxes,
 * channel for the code, the code (read from the stand-in's log, where it "sends" it), the new
 * password, and the result dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryTest {

    /**
     * Reopened before every test. All helpers reach the current fragment through this activity's
     * support fragment manager.
     */
    private LogInActivity login;

    @Before
    public void openLogin() throws Exception {
        // get() yields the LogInActivity that every test step drives.
        login = SignIn.openLogin().get();
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() throws Exception {
        // Spinner position 1 with a document the server knows leads on to the channel-choice
        // fragment. identify already waits for that fragment, so the assertion below only confirms
        // which one ended up shown.
        identify(ItemIds.forgotPasswordLink, 1, "52333444");
        assertTrue(shown() instanceof GetOtpRecoveryPasswordFragment);
        // The phone number shows masked before any code is sent.
        assertEquals("320****234", text(com.ixnerio.customers.R.id.txt_cellphone_text));

        // The second argument is the key under which the server logs this customer's code. It must
        // match the log line exactly, or sentCode finds nothing.
        String code = sendCode(com.ixnerio.customers.R.id.cellphone_radio_button, "cc-52333444");
        assertTrue(shown() instanceof ValidateFragment);
        // The validation screen repeats the masked contact that the channel screen showed.
        assertEquals("320****234", text(com.ixnerio.customers.R.id.contact_text));
        // verify enters the code, then waits until ValidateFragment is gone or a dialog appears.
        verify(code);
        assertTrue(shown() instanceof SetPasswordFragment);

        setPassword("Nueva2025*", "Nueva2025*");
        // The supplier is always false, so tap returns only when a new dialog shows, here the
        // password-changed confirmation.
        tap(com.ixnerio.customers.R.id.continue_button, () -> false);
        assertTrue(dialogText().contains(login.getString(com.ixnerio.customers.R.string.password_changed_message)));
    }

    @Test
    public void lockedAccountIsUnlockedWithTheCodeSentByEmail() throws Exception {
        // Unlock uses the same form as recovery, here with spinner position 2, and the code goes
        // out by e-mail instead.
        identify(ItemIds.unlockUserLink, 2, "41222333");
        String code = sendCode(com.ixnerio.customers.R.id.email_radio_button, "ce-41222333");
        assertEquals("ju**********@example.com", text(com.ixnerio.customers.R.id.contact_text));
        verify(code);

        setPassword("Desbloqueo1*", "Desbloqueo1*");
        tap(com.ixnerio.customers.R.id.continue_button, () -> false);
        // The unlock result dialog has its own wording and offers a way back to sign in.
        assertTrue(dialogText().contains("desbloqueada exitosamente"));
        assertTrue(dialogText().contains("INICIAR SESIÓN"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void theDocumentFormAsksForTypeNumberAndBothBoxes() {
        // openForm only reaches the form; nothing is filled or submitted yet.
        openForm(ItemIds.forgotPasswordLink);
        View validate = button(com.ixnerio.customers.R.id.validate_button);
        // Position 0 keeps the spinner's placeholder and the number is empty. Both boxes are
        // ticked, so only the type and number errors can show.
        fillForm(0, "", true, true);
        validate.performClick();
        // The errors appear asynchronously, so the test waits before reading them.
        waitFor(500);
        // The spinner's error, then the number's.
        assertEquals("Debe seleccionar un tipo de documento", visibleText(customers.ixnerio.com.core.R.id.error));
        // The number field is a compound view with its own error label under the same id.
        // Searching inside document_number_input reaches that label and not the spinner's, which
        // visibleText finds first.
        TextView numberError = shown().requireView().findViewById(com.ixnerio.customers.R.id.document_number_input)
                .findViewById(customers.ixnerio.com.core.R.id.error);
        assertEquals(View.VISIBLE, numberError.getVisibility());
        assertEquals(login.getString(com.ixnerio.customers.R.string.error_requiered), numberError.getText().toString());
        assertTrue(shown() instanceof RecoveryPasswordFragment);

        // With a valid type and number, each box is left unticked in turn, so each dialog names
        // the one missing consent.
        fillForm(1, "52333444", false, true);
        validate.performClick();
        assertTrue(dialogText().contains("Los términos y condiciones son requeridos"));
        fillForm(1, "52333444", true, false);
        validate.performClick();
        assertTrue(dialogText().contains("Los tratamiento de datos son requeridos"));
        waitFor(500);
        // After both refusals the form is still shown: neither attempt moved the flow on.
        assertTrue(shown() instanceof RecoveryPasswordFragment);
    }

    @Test
    public void anUnknownDocumentIsRefused() throws Exception {
        openForm(ItemIds.forgotPasswordLink);
        fillForm(1, "99999999", true, true);
        // An unknown document is answered with a dialog, not a new screen, so tap waits for the
        // dialog.
        tap(com.ixnerio.customers.R.id.validate_button, () -> false);
        // The unknown-document refusal reuses the wrong-password message.
        assertTrue(dialogText().contains(login.getString(com.ixnerio.customers.R.string.wrong_password_message)));
        assertTrue(shown() instanceof RecoveryPasswordFragment);
    }

    @Test
    public void shortWrongAndExpiredCodesAreRefused() throws Exception {
        // Elena Rojas has no phone on file, and her codes last one second (recovery.json).
        identify(ItemIds.forgotPasswordLink, 3, "AB123456");
        // With no phone on file, the phone radio button is hidden and e-mail is the only channel
        // left.
        assertEquals(View.GONE, shown().requireView().findViewById(com.ixnerio.customers.R.id.cellphone_radio_button).getVisibility());
        String code = sendCode(com.ixnerio.customers.R.id.email_radio_button, "pa-AB123456");
        // Taken right after the code arrives, so the wait below is measured from the moment of
        // sending.
        long sent = System.currentTimeMillis();

        // Only five of the six boxes are filled, so the code is incomplete.
        int[] fields = {customers.ixnerio.com.core.R.id.code_1, customers.ixnerio.com.core.R.id.code_2,
                customers.ixnerio.com.core.R.id.code_3, customers.ixnerio.com.core.R.id.code_4, customers.ixnerio.com.core.R.id.code_5};
        for (int field : fields) {
            ((EditText) shown().requireView().findViewById(field)).setText("1");
        }
        // An incomplete code keeps the verify button disabled.
        assertFalse(button(com.ixnerio.customers.R.id.verify_button).isEnabled());

        // Picks a value that cannot equal the real code: if the log shows 000000 it sends 111111,
        // otherwise 000000.
        verify(code.equals("000000") ? "111111" : "000000");
        assertTrue(dialogText().contains(login.getString(com.ixnerio.customers.R.string.codigo_incorrecto)));
        // A wrong code brings up the resend label.
        assertEquals(View.VISIBLE, shown().requireView().findViewById(com.ixnerio.customers.R.id.label_resend).getVisibility());

        // Polls until 1.5 seconds have passed since sending, half a second beyond the code's
        // lifetime, before trying the correct code.
        runUntil(() -> System.currentTimeMillis() > sent + 1500);
        verify(code);
        // get_code "200" of the error list the splash copied from Remote Config.
        assertTrue(dialogText().contains("El código expiró. Solicita uno nuevo."));
        // An expired code leaves the user on the validation screen.
        assertTrue(shown() instanceof ValidateFragment);
    }

    @Test
    public void theFirstDigitOfTheCodeShowsNoError() throws Exception {
        identify(ItemIds.unlockUserLink, 2, "41222333");
        sendCode(com.ixnerio.customers.R.id.email_radio_button, "ce-41222333");
        // otpInput is the compound code view; its first box and its error label are both looked up
        // inside it.
        View code = shown().requireView().findViewById(ItemIds.otpInput);
        ((EditText) code.findViewById(customers.ixnerio.com.core.R.id.code_1)).setText("4");
        // One digit is incomplete input, not a wrong code, so no error shows yet.
        assertEquals(View.GONE, code.findViewById(customers.ixnerio.com.core.R.id.error).getVisibility());
    }

    @Test
    public void passwordsThatDifferOrBreakTheRuleAreNotSent() throws Exception {
        identify(ItemIds.forgotPasswordLink, 1, "52333444");
        // Goes straight through to the password screen with the real code.
        verify(sendCode(com.ixnerio.customers.R.id.cellphone_radio_button, "cc-52333444"));
        View next = button(com.ixnerio.customers.R.id.continue_button);

        // The two entries differ only in the final symbol. The mismatch alone keeps continue
        // disabled.
        setPassword("Nueva2025*", "Nueva2025+");
        assertFalse(next.isEnabled());

        // Matching entries with no capital and no symbol still keep continue disabled, and the
        // rule's message shows.
        setPassword("nueva2025", "nueva2025");
        assertFalse(next.isEnabled());
        assertEquals(login.getString(com.ixnerio.customers.R.string.error_password_regex), visibleText(com.ixnerio.customers.R.id.password_error));
    }

    @Test
    public void tooManyCodesBlockTheRequest() throws Exception {
        // Camilo Vargas may ask for one code before a successful check (recovery.json).
        identify(ItemIds.unlockUserLink, 1, "80444555");
        sendCode(com.ixnerio.customers.R.id.cellphone_radio_button, "cc-80444555");
        // Resend goes back to the channel choice, where a radio button must be picked again before
        // sending.
        shown().requireView().findViewById(com.ixnerio.customers.R.id.resend_text).performClick();
        waitFor(100);
        shown().requireView().findViewById(com.ixnerio.customers.R.id.cellphone_radio_button).performClick();
        tap(com.ixnerio.customers.R.id.btn_send_button, () -> false);
        // The second request is refused, so the max-tries dialog shows and the channel screen
        // stays in place.
        assertTrue(dialogText().contains(login.getString(com.ixnerio.customers.R.string.max_tries_message)));
        assertTrue(shown() instanceof GetOtpRecoveryPasswordFragment);
    }

    /**
     * Asserts visibility first, so a hidden label fails the test instead of returning its leftover
     * text.
     */
    private String visibleText(int id) {
        TextView view = shown().requireView().findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    // ---------------------------------------------------------------- steps

    private Fragment shown() {
        // Returns the fragment now in the login container, or null if there is none; requireView
        // on a null result throws.
        return login.getSupportFragmentManager().findFragmentById(ItemIds.fragmentContainer);
    }

    private String text(int id) {
        return ((TextView) shown().requireView().findViewById(id)).getText().toString();
    }

    private View button(int id) {
        // Buttons are compound items: the clickable, enableable view is the inner customButton, so
        // checks and clicks target it.
        return shown().requireView().findViewById(id).findViewById(customers.ixnerio.com.core.R.id.customButton);
    }

    /** Link on the login screen, natural person, then the document form filled and sent. */
    private void identify(int link, int documentType, String number) throws Exception {
        openForm(link);
        fillForm(documentType, number, true, true);
        button(com.ixnerio.customers.R.id.validate_button).performClick();
        // Checks every 50 ms until the channel fragment replaces the form; a refused document
        // leaves the form and relies on runUntil's own limit.
        runUntil(() -> { waitFor(50); return shown() instanceof GetOtpRecoveryPasswordFragment; });
    }

    private void openForm(int link) {
        login.findViewById(link).performClick();
        // Short waits let the fragment change caused by each click finish before the next lookup
        // through shown().
        waitFor(100);
        shown().requireView().findViewById(com.ixnerio.customers.R.id.natural_person_item).performClick();
        waitFor(100);
    }

    /** Document type at that spinner position (0 leaves the placeholder), number and boxes. */
    private void fillForm(int documentType, String number, boolean terms, boolean dataTreatment) {
        View form = shown().requireView();
        ((Spinner) form.findViewById(customers.ixnerio.com.core.R.id.spinner)).setSelection(documentType);
        // Pauses so the spinner selection is handled before the number is typed.
        waitFor(100);
        ((EditText) form.findViewById(com.ixnerio.customers.R.id.document_number_input)
                .findViewById(customers.ixnerio.com.core.R.id.text)).setText(number);
        ((CheckBox) form.findViewById(com.ixnerio.customers.R.id.terms_check_box)).setChecked(terms);
        ((CheckBox) form.findViewById(com.ixnerio.customers.R.id.data_treatment_check_box)).setChecked(dataTreatment);
    }

    /** Picks the channel, sends the code and returns it as the stand-in's log shows it. */
    private String sendCode(int radio, String customer) throws Exception {
        shown().requireView().findViewById(radio).performClick();
        View send = button(com.ixnerio.customers.R.id.btn_send_button);
        // The send button is enabled only after a channel has been picked.
        assertTrue(send.isEnabled());
        send.performClick();
        runUntil(() -> { waitFor(50); return shown() instanceof ValidateFragment; });
        // The log is read only after ValidateFragment appears, once the send request has been
        // answered.
        return sentCode(customer);
    }

    static String sentCode(String customer) throws Exception {
        // Reads the whole log on every call. The path is relative to the directory the tests run
        // from.
        String log = new String(Files.readAllBytes(Paths.get("target/stub-server.log")), StandardCharsets.UTF_8);
        // The key goes into the pattern unquoted. The trailing space stops a shorter key from
        // matching a longer one: cc-5233344 does not match the line for cc-52333444.
        Matcher m = Pattern.compile("recovery: code (\\d{6}) for " + customer + " ").matcher(log);
        String code = null;
        // Keeps the last match, so after a resend the newest code wins. With no match, code stays
        // null and the assertion fails, naming the key.
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no code sent to " + customer, code);
        return code;
    }

    private void verify(String code) throws Exception {
        OtpValidateItem.fillOtpFields(code);
        // Success means ValidateFragment is gone. A wrong or expired code ends the wait with a
        // dialog instead.
        tap(com.ixnerio.customers.R.id.verify_button, () -> !(shown() instanceof ValidateFragment));
    }

    /** Taps the enabled button and waits for the next screen or a new dialog. */
    private void tap(int id, BooleanSupplier moved) throws Exception {
        // Any dialog other than this one after the click counts as the response, even if an older
        // dialog is still on screen.
        Dialog before = ShadowDialog.getLatestDialog();
        View target = button(id);
        assertTrue(target.isEnabled());
        target.performClick();
        // Checks every 50 ms for either outcome.
        runUntil(() -> { waitFor(50); return moved.getAsBoolean() || ShadowDialog.getLatestDialog() != before; });
    }

    private void setPassword(String password, String confirmation) {
        // Only types into both fields; the tests then read the continue button's state or the
        // error label.
        View form = shown().requireView();
        ((EditText) form.findViewById(com.ixnerio.customers.R.id.password_input)).setText(password);
        ((EditText) form.findViewById(com.ixnerio.customers.R.id.confirm_password_input)).setText(confirmation);
    }

    /** All the texts of the latest dialog, joined by new lines. */
}
