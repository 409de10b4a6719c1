/*
 * Walks fingerprint enrolment from the logged-in home to stored credentials. The package manager
 * and fingerprint shadows report hardware, so the home shows its "fingerroll" offer. Its button
 * leads to FingerprintActivity, where the password is entered and submitted. Success in the shadow
 * biometric prompt then writes the login data, and the test reads it back through
 * GeneralCore.decryptAES.
 */
package customers.ixnerio.com.home.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.home.Util.DialogRollFingerPrint;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Fingerprint enrolment as the logged-in home offers it after the first login: the password is
 * checked by the stand-in server, then the biometric prompt (Robolectric's shadows stand in for the
 * sensor), then the credentials are stored encrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    private FingerprintActivity enrolment;

    @After
    public void leaveTheBus() {
        SignIn.close(home);
        SignIn.close(enrolment);
    }

    @Test
    public void theFirstLoginOffersEnrolmentWhichStoresTheCheckedPasswordEncrypted() throws Exception {
        // Both the system feature and detected hardware are set before the home is built, since
        // the offer only appears when the home finds a fingerprint sensor.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE))).setIsHardwareDetected(true);
        home = Robolectric.buildActivity(HomeActivity.class, SignIn.logIn()).setup().get();
        // The offer is added asynchronously, so the test polls until the "fingerroll" fragment
        // exists.
        runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("fingerroll") != null);
        DialogRollFingerPrint offer = (DialogRollFingerPrint) home.getSupportFragmentManager().findFragmentByTag("fingerroll");
        offer.getDialog().findViewById(resources.ViewIds.fingerprintButton).performClick();
        // The intent for FingerprintActivity that tapping the offer started.
        Intent intent = SignIn.next(FingerprintActivity.class);
        assertNotNull(intent);

        enrolment = Robolectric.buildActivity(FingerprintActivity.class, intent).setup().get();
        ((EditText) enrolment.findViewById(res.ViewIds.fingerprintPasswordInput)).setText(SignIn.PASSWORD);
        enrolment.findViewById(res.ViewIds.fingerprintLoginButton).performClick();
        runUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // Submitting the password alone stores nothing; the login data stays empty until the
        // prompt succeeds.
        assertTrue(GeneralCore.getUserLoginData(app).isEmpty());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Storage happens after the successful authentication and is polled for, not expected at
        // once.
        runUntil(() -> !GeneralCore.getUserLoginData(app).isEmpty());

        JSONObject saved = new JSONObject(GeneralCore.getUserLoginData(app));
        // The stored password must not contain the plain text, yet it must decrypt back to the
        // plain text. The same holds for the document number and the document type.
        assertFalse(saved.getString("PAXACOLPATRIA").contains(SignIn.PASSWORD));
        assertEquals(SignIn.PASSWORD, GeneralCore.decryptAES(saved.getString("PAXACOLPATRIA").getBytes()));
        assertEquals(SignIn.DOCUMENT_NUMBER, GeneralCore.decryptAES(saved.getString("UAXACOLPATRIA").getBytes()));
        assertEquals(SignIn.DOCUMENT_TYPE, GeneralCore.decryptAES(saved.getString("TDAXACOLPATRIA").getBytes()));
        waitFor(100);
        // After storing, the enrolment screen shows its own "fingerroll" dialog.
        assertNotNull(enrolment.getSupportFragmentManager().findFragmentByTag("fingerroll"));
    }
}
