/*
 * Drives the login screen's fingerprint button under Robolectric. Each test first stores encrypted
 * credentials with an enrolment date some days back, then opens the login, sets whether
 * fingerprint hardware is detected and taps the button. Within the limit, a successful biometric
 * session must reach the home screen with the user logged in. At 31 days the same success must
 * raise the fragment tagged "fingerroll" and leave the user logged out. With no sensor, a dialog
 * carries the unavailable message and no prompt opens.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixnerio.customers.SignIn;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;

import app.resources.ItemIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fingerprint button of the login form: the biometric prompt (Robolectric's shadows stand in
 * for the sensor), then the credentials stored at enrolment decrypted and sent; past the days
 * limit of the settings (30) the enrolment dialog instead; without a sensor, a message.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInFragmentTest {

    /**
     * The application of the running test; the stored login data and the fingerprint system
     * service are both read from it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The credentials as FingerprintActivity stores them, enrolled the given days ago. */
    private void enrolled(int daysAgo) throws Exception {
        // Moves today back by daysAgo days, so 29 gives a date the tests expect inside the limit
        // and 31 one past it.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, -daysAgo);
        JSONObject saved = new JSONObject();
        // Each credential is stored encrypted with the app's own helper, because the login side
        // decrypts it before sending.
        saved.put("PAXACOLPATRIA", GeneralCore.encryptAES(SignIn.PASSWORD));
        saved.put("UAXACOLPATRIA", GeneralCore.encryptAES(SignIn.DOCUMENT_NUMBER));
        saved.put("TDAXACOLPATRIA", GeneralCore.encryptAES(SignIn.DOCUMENT_TYPE));
        // The enrolment date is stored as text: two-digit day, two-digit month, four-digit year,
        // separated by hyphens, in the default locale.
        saved.put("FSAXACOLPATRIA", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date.getTime()));
        // The whole object is saved as one JSON string, so every test calls this before opening
        // the login.
        GeneralCore.saveUserLoginData(app, saved.toString());
    }

    /**
     * Opens the login, then sets the shadow fingerprint manager's hardware flag before the tap, so
     * the button's handler sees the chosen sensor state.
     */
    private LogInActivity fingerprint(boolean sensor) throws Exception {
        LogInActivity login = SignIn.openLogin().get();
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE))).setIsHardwareDetected(sensor);
        // Waits 1100 ms before the click, as every tap in these tests does.
        waitFor(1100);
        login.findViewById(ItemIds.fingerprintButton).performClick();
        return login;
    }

    @Test
    public void theFingerprintLogsInWithTheSavedCredentials() throws Exception {
        enrolled(29);
        LogInActivity login = fingerprint(true);
        // The prompt appears asynchronously, so the loop runs until the shadow reports a current
        // prompt before authenticating it.
        runUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        Intent[] home = new Intent[1];
        // Keeps the first HomeActivity intent in a one-element array, because the lambda may only
        // capture effectively final locals; SignIn.next is called on each pass until it returns
        // one.
        runUntil(() -> (home[0] = home[0] != null ? home[0] : SignIn.next(HomeActivity.class)) != null);
        assertTrue(TimeoutManager.isLogedUser(app));
        assertEquals(SignIn.DOCUMENT_NUMBER, TimeoutManager.getUserName(app).numeroIdentificacion);
        // Within the limit, the enrolment fragment must never be added.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("fingerroll"));
    }

    @Test
    public void pastTheDaysLimitTheEnrolmentDialogShowsInstead() throws Exception {
        enrolled(31);
        LogInActivity login = fingerprint(true);
        runUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        // Past the limit, the successful authentication leads to the enrolment fragment instead of
        // a login.
        runUntil(() -> login.getSupportFragmentManager().findFragmentByTag("fingerroll") != null);
        // A short wait gives any login that might still follow time to run before the logged-out
        // check.
        waitFor(500);
        assertFalse(TimeoutManager.isLogedUser(app));
    }

    @Test
    public void withoutASensorTheFingerprintIsUnavailable() throws Exception {
        enrolled(1);
        fingerprint(false);

        // With no hardware the tap shows a dialog instead of a prompt; its message view is found
        // by the core module's id.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(app.getString(com.ixnerio.customers.R.string.fingerprint_unavailable), message.getText().toString());
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }
}
