/*
 * Tests the login screen through SignIn, which opens the screen from the splash and fills its
 * form. Results are checked in three places: the dialogs the screen shows, which attempt reads;
 * the preferences and database the login writes; and the String events on the core repository's
 * event bus, which listener gathers into results in the tests that register it.
 */
package com.ixnerio.customers.Views.Activities.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.SignIn;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;

import app.resources.ItemIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen as the guest home opens it, against the stand-in server: salt, authentication,
 * beneficiaries and products, then the logged-in home; the answers of the authentication call,
 * the failure counter kept on the phone and the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * An Otto subscriber for String events; it hears nothing until a test registers it on the
     * event bus.
     */
    private final Object listener = new Object() {
        @Subscribe
        public void onResult(String result) {
            results.add(result);
        }
    };

    @Test
    public void logInStoresTheSessionBeneficiariesAndProductsAndOpensTheHome() throws Exception {
        // logIn returns only once the session and a non-empty product list are stored, so the
        // reads below don't need to wait.
        Intent home = SignIn.logIn();

        LogedUserData user = TimeoutManager.getUserName(app);
        assertEquals("Laura", user.nombres);
        assertEquals("CC", user.tipoIdentificacion);
        assertEquals(SignIn.DOCUMENT_NUMBER, user.numeroIdentificacion);
        assertTrue(home.getBooleanExtra("firstLogin", false));
        List<Beneficiaries> beneficiaries = new Axa_ViewModel().getStoredBeneficiaries();
        assertEquals(2, beneficiaries.size());
        String products = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("PRODUCT_ACTIVO_LIST_PREF", "");
        // The stored product list, read as raw JSON text, must hold policy 9001001 and must not
        // hold 9001002.
        assertTrue(products, products.contains("\"NroPoliza\":\"9001001\""));
        assertFalse(products, products.contains("\"NroPoliza\":\"9001002\""));
    }

    /** Sends the form and returns the text of the dialog that answers it. */
    private static String attempt(LogInActivity login, String type, String number, String password) throws Exception {
        // The count of shown dialogs before sending marks where this attempt begins, so the wait
        // ends on this attempt's dialog and not on an older one.
        int shown = ShadowDialog.getShownDialogs().size();
        SignIn.submit(login, type, number, password);
        runUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void wrongPasswordsLockTheUserAtTheServer() throws Exception {
        LogInActivity login = SignIn.openLogin().get();
        String wrong = app.getString(com.ixnerio.customers.R.string.wrong_password_message);
        String locked = app.getString(com.ixnerio.customers.R.string.account_locked_message);

        // login.json: CE 52111222, locked after three wrong passwords in a row.
        assertEquals(wrong, attempt(login, "CE", "52111222", "Otra2024*"));
        assertEquals(wrong, attempt(login, "CE", "52111222", "Otra2024*"));
        // The third wrong password already gets the locked message, and the right password after
        // it is refused the same way.
        assertEquals(locked, attempt(login, "CE", "52111222", "Otra2024*"));
        assertEquals(locked, attempt(login, "CE", "52111222", "Clave2024*"));
        assertFalse(TimeoutManager.isLogedUser(app));
    }

    @Test
    public void fromTheFourthFailureInARowTheBlockedMessageShowsUntilALogInSucceeds() throws Exception {
        LogInActivity login = SignIn.openLogin().get();
        String fail = app.getString(com.ixnerio.customers.R.string.auth_fail_message);
        String blocked = app.getString(com.ixnerio.customers.R.string.auth_fail_blocked_message);

        // No such customer: the authentication answers neither 0, 1 nor 5.
        for (int i = 0; i < 3; i++) {
            assertEquals(fail, attempt(login, "CC", "55555555", SignIn.PASSWORD));
        }
        // From the fourth failure on, the blocked message shows, and a fifth attempt still gets
        // it.
        assertEquals(blocked, attempt(login, "CC", "55555555", SignIn.PASSWORD));
        assertEquals(blocked, attempt(login, "CC", "55555555", SignIn.PASSWORD));

        SignIn.submit(login, SignIn.DOCUMENT_TYPE, SignIn.DOCUMENT_NUMBER, SignIn.PASSWORD);
        // A right login afterwards must both log the user in and set auth_fail_count back to 0.
        runUntil(() -> TimeoutManager.isLogedUser(app) && failures() == 0);
    }

    private int failures() {
        // Reads the failure count the screen keeps in AuthPrefs, or 0 when it was never written.
        return app.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE).getInt("auth_fail_count", 0);
    }

    @Test
    public void theFormSendsNothingUntilCompleteAndOneRequestForADoubleTap() throws Exception {
        LogInActivity login = SignIn.openLogin().get();
        App.getInstance().getRepository().getEventBus().register(listener);
        View button = login.findViewById(ItemIds.loginButton);

        // Waiting past the one-second double-tap guard before each click makes both clicks count
        // as real taps.
        waitFor(1100);
        // This first click has every field empty; the second has number and password but no
        // document type.
        button.performClick();
        ((EditText) login.findViewById(ItemIds.documentField)).setText(SignIn.DOCUMENT_NUMBER);
        ((EditText) login.findViewById(ItemIds.passwordField)).setText(SignIn.PASSWORD);
        waitFor(1100);
        button.performClick();
        waitFor(500);
        // Neither incomplete form may post any bus event.
        assertTrue(results.toString(), results.isEmpty());
        TextView typeError = login.findViewById(ItemIds.spinnerErrorLabel);
        assertEquals(View.VISIBLE, typeError.getVisibility());
        assertEquals(app.getString(R.string.error_requiered), typeError.getText().toString());

        SignIn.submit(login, SignIn.DOCUMENT_TYPE, SignIn.DOCUMENT_NUMBER, SignIn.PASSWORD);
        // This second click comes at once, inside the guard, so it must not send another request.
        button.performClick();
        runUntil(() -> results.contains("DATABASIC_OK"));
        // Exactly one salt success and one LOGIN_OK show that the double tap made one request.
        assertEquals(1, results.stream().filter("ID_FROM_SALT_SUCCESS"::equals).count());
        assertEquals(1, results.stream().filter("LOGIN_OK"::equals).count());
    }

    @Test
    public void withoutNetworkTheLogInIsNotSent() throws Exception {
        LogInActivity login = SignIn.openLogin().get();
        App.getInstance().getRepository().getEventBus().register(listener);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen finds no connection before it sends anything.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        String message = attempt(login, SignIn.DOCUMENT_TYPE, SignIn.DOCUMENT_NUMBER, SignIn.PASSWORD);

        assertEquals(app.getString(R.string.general_no_internet), message);
        waitFor(500);
        // The extra 500 ms gives any request time to post LOGIN_OK, and none may appear.
        assertFalse(results.toString(), results.contains("LOGIN_OK"));
        assertFalse(TimeoutManager.isLogedUser(app));
    }
}
