/*
 * Exercises the account recovery screen under Robolectric through its three options. open clicks a
 * service option through AppActions, stores the document type list the form reads, and builds
 * RecoveryPasswordactivity from the intent AppActions started, keeping it in screen.
 * toTheCodeScreen fills the document form and sends the code by the chosen channel, and toTheCode
 * then enters and submits a code. The tests check the fragment shown or the latest dialog's text,
 * while shown and button read whatever fragment is in the container at the time, so open must run
 * before any of them.
 */
package com.ixnerio.customers.Views.Activities.RescoveryPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.dialogText;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Views.Fragments.RecoveryPassword.GetOtpRecoveryPasswordFragment;
import com.ixnerio.customers.Views.Fragments.RecoveryPassword.SetPasswordFragment;
import com.ixnerio.customers.Views.Fragments.RecoveryPassword.ValidateFragment;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Results;
import customers.ixnerio.com.core.Views.Components.OtpValidateItem;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account screens AppActions opens with the "option" extra: reset password, remember user and
 * unlock account, each from the document form through the channel and the code to its result.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryPasswordactivityTest {

    /**
     * Set by open; every helper reaches the current fragment through it.
     */
    private RecoveryPasswordactivity screen;

    @Test
    public void resetPasswordEndsWithTheNewPassword() {
        open(ConstantListCore.OPTION_ACTION_CAMBIO_CONTRASENA, "restablecer_contraseña");
        toTheCode(R.id.im_phone_recovery);
        // After the code, the reset flow shows a new-password form.
        assertTrue(shown() instanceof SetPasswordFragment);
        View form = shown().requireView();
        ((EditText) form.findViewById(R.id.password_input)).setText("Nueva2025*x");
        ((EditText) form.findViewById(R.id.confirm_password_input)).setText("Nueva2025*x");
        button(R.id.submit_button).performClick();
        // The result is read from the latest dialog's text.
        assertTrue(dialogText().contains("¡Tu contraseña se ha restablecido con éxito!"));
    }

    @Test
    public void rememberUserEndsWithTheReminder() {
        open(ConstantListCore.OPTION_ACTION_CAMBIO_RECORDAR_USUARIO, "recordar_usuario");
        toTheCode(R.id.im_email_recovery);
        // Remembering the user ends at a dialog straight after the code, with no form in between.
        assertTrue(dialogText().contains("Recordatorio de Usuario"));
    }

    @Test
    public void unlockAccountEndsWithTheUnlockedAccount() {
        open(ConstantListCore.OPTION_ACTION_CAMBIO_DESBLOQUEAR_USUARIO, "desbloquear_usuario");
        toTheCode(R.id.im_phone_recovery);
        assertTrue(dialogText().contains("¡Tu cuenta ha sido desbloqueada exitosamente!"));
    }

    /** The option as a menu hands it to AppActions, then the screen it starts. */
    private void open(String url, String option) {
        Application app = RuntimeEnvironment.getApplication();
        OptionAction action = new OptionAction();
        action.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        action.url = url;
        AppActions.getInstance().onOptionClick(action, null);
        // The document types the home stores from the lists service (Repository.listDocumentType,
        // the registration area's endpoint), placeholder first.
        ArrayList<Results> types = new ArrayList<>();
        // Index 0 is the placeholder; toTheCodeScreen later selects index 1, the first real type.
        String[][] entries = {{"-99", "Tipo de documento"}, {"CC", "Cédula de Ciudadanía"}, {"CE", "Cédula de Extranjería"}};
        for (String[] entry : entries) {
            Results type = new Results();
            type.setKey(entry[0]);
            type.setValue(entry[1]);
            types.add(type);
        }
        // Stored before the activity is built, so the form's spinner has its entries when created.
        GeneralCore.saveListDocument(app, types);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The extra names the flow the screen runs.
        assertEquals(option, intent.getStringExtra("option"));
        screen = Robolectric.buildActivity(RecoveryPasswordactivity.class, intent).setup().get();
        waitFor(100);
    }

    @Test
    public void backFromTheCodeLeavesNoCountdownToFinishLater() {
        open(ConstantListCore.OPTION_ACTION_CAMBIO_CONTRASENA, "restablecer_contraseña");
        toTheCodeScreen(R.id.im_phone_recovery);
        screen.onBackPressed();
        waitFor(100);
        assertTrue(shown() instanceof GetOtpRecoveryPasswordFragment);
        // Waits 301 seconds so that a countdown started on the code screen, if one were left
        // running, would end within the test.
        waitFor(301_000);
    }

    /** Document type and number, the channel, then a six-digit code. */
    private void toTheCode(int channel) {
        toTheCodeScreen(channel);
        // The same code is entered for every flow, then submitted with the action button.
        OtpValidateItem.fillOtpFields("123456");
        button(R.id.action_button).performClick();
        waitFor(100);
    }

    /** Document type and number, then the channel: the screen that asks for the code. */
    private void toTheCodeScreen(int channel) {
        View form = shown().requireView();
        ((Spinner) form.findViewById(R.id.spinner_document).findViewById(customers.ixnerio.com.core.R.id.spinner)).setSelection(1);
        waitFor(100);
        ((EditText) form.findViewById(R.id.field_number).findViewById(customers.ixnerio.com.core.R.id.text)).setText("52333444");
        button(R.id.action_button).performClick();
        waitFor(100);
        assertTrue(shown() instanceof GetOtpRecoveryPasswordFragment);
        // The channel is the view id the test passes, for phone or e-mail.
        shown().requireView().findViewById(channel).performClick();
        button(R.id.btn_send_code).performClick();
        waitFor(100);
        // Sending the code must move to the validation fragment.
        assertTrue(shown() instanceof ValidateFragment);
    }

    private Fragment shown() {
        // Whatever fragment the container holds now, or null if none has been added.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View button(int id) {
        // Buttons are core components that wrap customButton. Asserting enabled here makes a click
        // on a disabled button fail the test instead of doing nothing.
        View button = shown().requireView().findViewById(id).findViewById(customers.ixnerio.com.core.R.id.customButton);
        assertTrue(button.isEnabled());
        return button;
    }
}
