/*
 * Logs a user in through SignIn and rebuilds the lateral menu's profile option so AppActions opens
 * EditProfileActivity. It then opens the change-password form there and checks both the form's own
 * validation and the server's answers. fill sets the three inputs, and the form reacts to the text
 * changes at once, so the submit button's state and the error texts are asserted straight after
 * each fill. submit requires the button to be enabled, clicks it and polls until a dialog shows,
 * whose text dialogText reads. The activity is closed through SignIn after each test.
 */
package customers.ixnerio.com.home.Views.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixnerio.customers.Device.dialogText;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnerio.customers.SignIn;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.home.Views.Activities.EditProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Change of password from the lateral menu's profile option (EditProfileActivity, its profile and
 * change password fragments) against the stand-in server's CambiarContrasena
 * (stubs/server/routes/recovery.py), logged in through the login screen (SignIn).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /** recovery.json's Diego Mora, whose password the job changes, and Paula Suárez, whose password stays. */
    private static final String DIEGO = "70111222";
    /**
     * Both users log in with "Clave2024*". Tests that must not change a password use PAULA, so
     * DIEGO's change cannot break their logins whatever order the tests run in.
     */
    private static final String PAULA = "63555666";

    private EditProfileActivity profile;

    @After
    public void close() {
        SignIn.close(profile);
    }

    /** Logs the user in as the app does, then opens the lateral menu's profile option and its password change. */
    private void openProfile(String number) throws Exception {
        // The same password works for both users, which keeps the current-password field's right
        // value identical across tests.
        SignIn.logIn("CC", number, "Clave2024*");
        // The lateral menu's profile option, as LateralMenuFragment builds it.
        OptionAction option = new OptionAction();
        option.actionID = "10";
        option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        option.url = ConstantListCore.OPTION_ACTION_EDIT_PROFILE;
        // The option is passed with a null second argument. The activity is then built from the
        // intent the option started rather than from a bare one.
        AppActions.getInstance().onOptionClick(option, null);
        Intent intent = SignIn.next(EditProfileActivity.class);
        profile = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        waitFor(100);
        // The document label confirms the logged-in user's profile loaded before the password form
        // is opened.
        assertEquals("CC " + number, text(R.id.profile_document_text));
        profile.findViewById(R.id.profile_change_password_button).performClick();
        waitFor(100);
    }

    @Test
    public void passwordIsChangedWithTheCurrentOne() throws Exception {
        openProfile(DIEGO);
        fill("Clave2024*", "Cambio2025*", "Cambio2025*");
        submit();
        assertTrue(dialogText().contains("La contraseña se ha modificado correctamente"));
    }

    @Test
    public void theNewPasswordMustDifferFromTheCurrentAndMatchTheConfirmation() throws Exception {
        openProfile(PAULA);
        // A new password equal to the current one keeps submit disabled and shows its own error
        // under the new-password field.
        fill("Clave2024*", "Clave2024*", "Clave2024*");
        assertFalse(profile.findViewById(R.id.submit_button).isEnabled());
        assertEquals("La nueva contraseña no puede ser igual a la actual", text(R.id.new_password_error));

        // The confirmation differs only in its last character, '+' instead of '*', and that is
        // enough to raise the mismatch error.
        fill("Clave2024*", "Cambio2025*", "Cambio2025+");
        assertFalse(profile.findViewById(R.id.submit_button).isEnabled());
        assertEquals("Las contraseñas no coinciden", text(R.id.confirm_password_error));

        // An empty current password shows the required-field string from resources under its
        // field.
        fill("", "Cambio2025*", "Cambio2025*");
        assertFalse(profile.findViewById(R.id.submit_button).isEnabled());
        assertEquals(profile.getString(R.string.error_requiered), text(R.id.current_password_error));
    }

    @Test
    public void aNewPasswordMissingTheShownRulesKeepsSubmitDisabled() throws Exception {
        openProfile(PAULA);
        // A lower-case-only password keeps submit disabled, while "Cambio2025*" with upper case,
        // digits and a symbol enables it.
        fill("Clave2024*", "abcdefgh", "abcdefgh");
        assertFalse(profile.findViewById(R.id.submit_button).isEnabled());

        fill("Clave2024*", "Cambio2025*", "Cambio2025*");
        assertTrue(profile.findViewById(R.id.submit_button).isEnabled());
    }

    @Test
    public void theServersRefusalShowsTheTextOfItsCode() throws Exception {
        openProfile(PAULA);
        // A wrong current password passes local validation, so the refusal must come from the
        // server.
        fill("Otra2024*x", "Cambio2025*", "Cambio2025*");
        submit();
        // update_pass "1" of the error list the splash copied from Remote Config.
        assertTrue(dialogText().contains("La contraseña actual no es correcta."));
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private void fill(String current, String fresh, String confirmation) {
        ((EditText) profile.findViewById(R.id.current_password_input)).setText(current);
        ((EditText) profile.findViewById(R.id.new_password_input)).setText(fresh);
        ((EditText) profile.findViewById(R.id.confirm_password_input)).setText(confirmation);
    }

    private void submit() throws Exception {
        View submit = profile.findViewById(R.id.submit_button);
        // Submitting a form the validation blocked would be meaningless, so the button's state is
        // asserted before the click.
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Any dialog ends the wait, and the caller checks its text for success or for the error
        // code's message.
        runUntil(() -> { waitFor(50); return ShadowDialog.getLatestDialog() != null; });
    }
}
