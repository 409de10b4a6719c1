package com.ixnerio.customers.Views.Fragments.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.Views.Components.OtpValidateItem;
import customers.ixnerio.com.core.util.ConstantListCore;

import app.resources.ItemIds;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Password recovery and account unlock from the login screen, against the stand-in server
 * (stubs/server/routes/recovery.py, users in recovery.json): person type, document and boxes,
 * channel for the code, the code (read from the stand-in's log, where it "sends" it), the new
 * password, and the result dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryTest {

    private LogInActivity login;

    @Before
    public void openLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        Device.launch();
        // The guest home opens the login through AppActions with the login option.
        OptionAction option = new OptionAction();
        option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        option.url = ConstantListCore.OPTION_ACTION_LOGIN;
        AppActions.getInstance().onOptionClick(option, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        login = Robolectric.buildActivity(LogInActivity.class, intent).setup().get();
        waitFor(100);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() throws Exception {
        identify(ItemIds.forgotPasswordLink, 1, "52333444");
        assertTrue(shown() instanceof GetOtpRecoveryPasswordFragment);
        assertEquals("320****234", text(com.ixnerio.customers.R.id.txt_cellphone_text));

        String code = sendCode(com.ixnerio.customers.R.id.cellphone_radio_button, "cc-52333444");
        assertTrue(shown() instanceof ValidateFragment);
        assertEquals("320****234", text(com.ixnerio.customers.R.id.contact_text));
        verify(code);
        assertTrue(shown() instanceof SetPasswordFragment);

        setPassword("Nueva2025*", "Nueva2025*");
        assertTrue(dialogText().contains(login.getString(com.ixnerio.customers.R.string.password_changed_message)));
    }

    @Test
    public void lockedAccountIsUnlockedWithTheCodeSentByEmail() throws Exception {
        identify(ItemIds.unlockUserLink, 2, "41222333");
        String code = sendCode(com.ixnerio.customers.R.id.email_radio_button, "ce-41222333");
        assertEquals("ju**********@example.com", text(com.ixnerio.customers.R.id.contact_text));
        verify(code);

        setPassword("Desbloqueo1*", "Desbloqueo1*");
        assertTrue(dialogText().contains("desbloqueada exitosamente"));
        assertTrue(dialogText().contains("INICIAR SESIÓN"));
    }

    // ---------------------------------------------------------------- steps

    private Fragment shown() {
        return login.getSupportFragmentManager().findFragmentById(ItemIds.fragmentContainer);
    }

    private String text(int id) {
        return ((TextView) shown().requireView().findViewById(id)).getText().toString();
    }

    private View button(int id) {
        return shown().requireView().findViewById(id).findViewById(customers.ixnerio.com.core.R.id.customButton);
    }

    /** Link on the login screen, natural person, document type at that spinner position, number, both boxes, VALIDAR. */
    private void identify(int link, int documentType, String number) throws Exception {
        login.findViewById(link).performClick();
        waitFor(100);
        shown().requireView().findViewById(com.ixnerio.customers.R.id.natural_person_item).performClick();
        waitFor(100);
        View form = shown().requireView();
        ((Spinner) form.findViewById(customers.ixnerio.com.core.R.id.spinner)).setSelection(documentType);
        waitFor(100);
        ((EditText) form.findViewById(com.ixnerio.customers.R.id.document_number_input)
                .findViewById(customers.ixnerio.com.core.R.id.text)).setText(number);
        ((CheckBox) form.findViewById(com.ixnerio.customers.R.id.terms_check_box)).setChecked(true);
        ((CheckBox) form.findViewById(com.ixnerio.customers.R.id.data_treatment_check_box)).setChecked(true);
        View validate = button(com.ixnerio.customers.R.id.validate_button);
        assertTrue(validate.isEnabled());
        validate.performClick();
        runUntil(() -> { waitFor(50); return shown() instanceof GetOtpRecoveryPasswordFragment; });
    }

    /** Picks the channel, sends the code and returns it as the stand-in's log shows it. */
    private String sendCode(int radio, String customer) throws Exception {
        shown().requireView().findViewById(radio).performClick();
        View send = button(com.ixnerio.customers.R.id.btn_send_button);
        assertTrue(send.isEnabled());
        send.performClick();
        runUntil(() -> { waitFor(50); return shown() instanceof ValidateFragment; });
        return sentCode(customer);
    }

    static String sentCode(String customer) throws Exception {
        String log = new String(Files.readAllBytes(Paths.get("target/stub-server.log")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("recovery: code (\\d{6}) for " + customer + " ").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no code sent to " + customer, code);
        return code;
    }

    private void verify(String code) throws Exception {
        OtpValidateItem.fillOtpFields(code);
        View verify = button(com.ixnerio.customers.R.id.verify_button);
        assertTrue(verify.isEnabled());
        verify.performClick();
        runUntil(() -> { waitFor(50); return !(shown() instanceof ValidateFragment) || ShadowDialog.getLatestDialog() != null; });
    }

    private void setPassword(String password, String confirmation) throws Exception {
        View form = shown().requireView();
        ((EditText) form.findViewById(com.ixnerio.customers.R.id.password_input)).setText(password);
        ((EditText) form.findViewById(com.ixnerio.customers.R.id.confirm_password_input)).setText(confirmation);
        View next = button(com.ixnerio.customers.R.id.continue_button);
        assertTrue(next.isEnabled());
        next.performClick();
        runUntil(() -> { waitFor(50); return ShadowDialog.getLatestDialog() != null; });
    }

    /** All the texts of the latest dialog, joined by new lines. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
