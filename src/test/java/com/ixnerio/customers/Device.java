/*
 * Helpers that drive the Robolectric main looper from test code. runUntil moves the looper in real
 * time while it polls a condition, and waitFor moves it on the looper's own clock.
 * afterFirstLaunch and launch are built on these two, and launch calls afterFirstLaunch itself
 * before starting the splash. texts and dialogText read what the screens show, and launchOption
 * sends a menu option through AppActions.
 */
package com.ixnerio.customers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Views.Activities.Login.SplashActivity;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests share: the main looper run until a condition holds (the stand-in server answers
 * on other threads), the state after the first launch (client certificates stored, see
 * SplashActivityTest) and the start from the launcher up to the screen the splash opens.
 */
public final class Device {

    private Device() {
    }

    /**
     * Polls done up to 400 times. Each round runs the queued main-looper tasks and then sleeps 25
     * ms, so that answers arriving on other threads can post their work; this caps the wait at
     * about 10 s of sleep. The assertion checks done once more after the loop, so a condition met
     * in the last round still passes.
     */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void waitFor(long millis) {
        // Advances the looper's clock by millis and runs whatever falls due, so delayed posts fire
        // without any real sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A menu option of the homes (a service option with this url), handed to AppActions as their menus do. */
    public static void launchOption(String url) {
        OptionAction action = new OptionAction();
        action.url = url;
        action.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        AppActions.getInstance().launchAction(action, RuntimeEnvironment.getApplication(), null);
    }

    /** The texts of a view and of the views it holds, a line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            // Buttons and edit fields give a line here too, since they are TextViews.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The texts of the dialog on screen, or "" when none shows. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is read, so an older dialog still showing behind it gives no text
        // here.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    public static byte[] stored(String name) throws Exception {
        // The path is relative to the working directory the tests run in, so the stubs folder must
        // sit there.
        return Files.readAllBytes(new File("stubs/storage/certificados/" + name).toPath());
    }

    /** The state after the first launch: the certificates downloaded from Storage are stored. */
    public static void afterFirstLaunch() throws Exception {
        List<Certificates> certificates = new ArrayList<>();
        String[] names = {"pmms", "qmms"};
        for (int id = 0; id < names.length; id++) {
            Certificates certificate = new Certificates();
            // Ids follow the array order, so pmms gets 0 and qmms gets 1.
            certificate.id = id;
            certificate.certificate = stored(names[id]);
            certificates.add(certificate);
        }
        Axa_ViewModel core = new Axa_ViewModel();
        core.insertCertificates(certificates);
        // Waits until reading the store back gives exactly two rows, so callers start the splash
        // only with both certificates in place.
        runUntil(() -> core.getCertificates().size() == 2);
    }

    /** Launches the app after its first launch and returns the intent of the screen the splash opens. */
    public static Intent launch() throws Exception {
        afterFirstLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        runUntil(() -> {
            waitFor(100);
            // The first intent found is kept, because getNextStartedActivity removes it from the
            // queue and a later poll would return the next intent or null.
            next[0] = next[0] != null ? next[0] : shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }
}
