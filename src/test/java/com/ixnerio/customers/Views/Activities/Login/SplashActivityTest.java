/*
 * Drives the launcher screen under Robolectric and checks what it leaves behind: the certificates
 * stored by the first launch, the settings copied into the preferences, the outcome of the version
 * check, and which screen opens next. Setup registers a listener on the app's event bus, so every
 * version result the splash receives lands in versionResults, and the tests poll that list with
 * runUntil before asserting. Tests after the first start from afterFirstLaunch. One of them points
 * the configuration at a temporary directory through the stubs.dir property, which the teardown
 * clears so later tests read the default files again.
 */
package com.ixnerio.customers.Views.Activities.Login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.afterFirstLaunch;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.stored;
import static com.ixnerio.customers.Device.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.busValidateVersion;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.responseValidateVersion;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import app.resources.ItemIds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start from the launcher against the stand-in server and the Remote Config and Storage
 * stand-ins. The first launch downloads the client certificates and restarts the process (the
 * restart is the host's part, see the README); the other tests begin in the state after it, with
 * the certificates stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Response codes of every version result seen on the bus, in arrival order. JUnit makes a new
     * instance per test, so the size checks count only the current test's posts.
     */
    private final List<String> versionResults = new ArrayList<>();
    private final Object versionListener = new Object() {
        @Subscribe
        public void onVersion(busValidateVersion result) {
            versionResults.add(result.responseCode);
        }
    };
    private SharedPreferences prefs;

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants these permissions before any activity is built, so permission checks in the
        // launch path find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        // The same preferences file the splash copies the Remote Config parameters into; the
        // settings test reads them back from here.
        prefs = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        App.getInstance().getRepository().getEventBus().register(versionListener);
    }

    @After
    public void restoreStubs() {
        // clearProperty on an unset key does nothing, so this can run after every test, not only
        // the one that sets the property.
        System.clearProperty("stubs.dir");
    }

    @Test
    public void firstLaunchStoresTheClientCertificatesFromStorage() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Axa_ViewModel core = new Axa_ViewModel();
        // The certificates arrive after setup returns, so they are polled; reading them straight
        // after setup could find none.
        runUntil(() -> core.getCertificates().size() == 2);

        List<Certificates> certificates = core.getCertificates();
        // The sort orders the rows ascending by id, so index 0 is compared with pmms and index 1
        // with qmms whatever order the query returned.
        certificates.sort((a, b) -> a.id - b.id);
        assertArrayEquals(stored("pmms"), certificates.get(0).certificate);
        assertArrayEquals(stored("qmms"), certificates.get(1).certificate);
    }

    @Test
    public void startCopiesTheSettingsChecksTheVersionAndOpensTheHome() throws Exception {
        afterFirstLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the first version result, which the splash posts on the bus once its own check
        // is done.
        runUntil(() -> !versionResults.isEmpty());
        // Lets 1600 ms pass so any delayed step that follows the version result has run before the
        // checks.
        waitFor(1600);

        // Remote Config parameters are in the preferences, the hosts pointing at this machine.
        assertEquals("localhost:8443", prefs.getString("SERVIDOR_CERTIFICADO", null));
        // Only the prefix is checked, so the path after the host may change without breaking the
        // test.
        assertTrue(prefs.getString("url_manual", "").startsWith("https://localhost:8443/"));
        // The stand-in serves the installed version, not mandatory: the splash hands over.
        assertEquals("VERSION_VALIDATE_SUCCES", versionResults.get(0));
        assertEquals(View.GONE, splash.findViewById(ItemIds.layout_update).getVisibility());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        // The home must be started with a serializable callback extra; starting it without one
        // fails here.
        assertNotNull(home.getSerializableExtra("callback"));
        assertTrue(splash.isFinishing());
        // One version check, so the home opens once.
        assertEquals(1, versionResults.size());
        // The first started intent was already taken off the queue above, so null here proves the
        // home was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void onlyANewerMandatoryVersionShowsTheUpdatePanel() throws Exception {
        afterFirstLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> !versionResults.isEmpty());

        // Two results without the mandatory flag, one of them newer than the installed version:
        // the panel stays hidden, so a newer version alone is not enough.
        post(splash, "3.5.0", false);
        post(splash, "3.4.10", false);
        assertEquals(View.GONE, splash.findViewById(ItemIds.layout_update).getVisibility());

        // 3.4.10 against the installed 3.4.9 checks that versions are compared part by part: as
        // plain strings "3.4.10" sorts before "3.4.9" and would not count as newer.
        post(splash, "3.4.10", true);
        assertEquals(View.VISIBLE, splash.findViewById(ItemIds.layout_update).getVisibility());
        String message = ((TextView) splash.findViewById(ItemIds.txt_update_message)).getText().toString();
        // Passing the message as the assertion text shows the actual panel text when the check
        // fails.
        assertTrue(message, message.contains("3.4.10") && message.contains("3.4.9"));
    }

    /**
     * Posts a successful version result straight onto the app's bus, as the splash's own check
     * would, then drains the main looper so the splash's subscriber has handled it before the
     * caller reads the views. The result also reaches versionListener and is added to
     * versionResults.
     */
    private static void post(SplashActivity splash, String serverVersion, boolean mandatory) {
        busValidateVersion result = new busValidateVersion();
        result.responseCode = "VERSION_VALIDATE_SUCCES";
        result.response = new responseValidateVersion();
        result.response.osVersion = serverVersion;
        result.response.mandatoryUpdate = mandatory;
        App.getInstance().getRepository().getEventBus().post(result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aListedQaDeviceGetsTheEnvironmentPickerAndAFailedCheckStillOpensTheHome() throws Exception {
        afterFirstLaunch();
        Context context = RuntimeEnvironment.getApplication();
        // The device id that the QA_DEVICES map written below lists, so this device counts as a QA
        // device.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "qa-device-1");
        File stubs = Files.createTempDirectory("stubs").toFile();
        // Reads the default config from the working directory, changes two parameters and writes
        // the copy into a new temp directory that stubs.dir then points to.
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/remote-config.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // The value is itself a JSON text mapping a device id to a label; addProperty stores it as
        // a string.
        config.getAsJsonObject("parameters").addProperty("QA_DEVICES", "{\"qa-device-1\": \"QA\"}");
        // Nothing listens on port 1: the check against the chosen environment fails.
        config.getAsJsonObject("parameters").getAsJsonObject("APP_ENVIRONMENTS").getAsJsonObject("Local").addProperty("certificateServer", "localhost:1");
        Files.write(new File(stubs, "remote-config.json").toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.dir", stubs.getPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the environment picker rather than a version result, because for a listed
        // device the check waits for a choice.
        runUntil(() -> splash.findViewById(ItemIds.layout_environment).getVisibility() == View.VISIBLE);
        waitFor(1600);

        // Nothing is checked or opened before an environment is chosen.
        assertTrue(versionResults.isEmpty());
        // Local is preselected, so Continue uses the Local entry whose certificate server was
        // changed above.
        assertEquals("Local", ((Spinner) splash.findViewById(ItemIds.spinner_environment)).getSelectedItem());
        splash.findViewById(ItemIds.btn_continue).performClick();
        runUntil(() -> !versionResults.isEmpty());
        waitFor(1600);

        // The error code shows the check went to the chosen environment; the next line shows the
        // home still opens after a failed check.
        assertEquals("VERSION_VALIDATE_ERROR", versionResults.get(0));
        assertEquals(NewHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
