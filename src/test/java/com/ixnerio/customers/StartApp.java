/*
 * Runs the app from its launcher intent at most twice in one process and saves a PNG of the splash
 * and of the screen it opens. start installs an exit guard and then calls launch. launch returns
 * true when the looper threw the guard's restart exception, and that makes start run a second
 * launch. shot numbers the pictures across both launches with the shots counter.
 */
package com.ixnerio.customers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixnerio.customers.Views.Activities.Login.SplashActivity;

import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start program (README: bash build/start.sh), not a test: opens the app from its launcher as a
 * phone would, against the stand-in server, follows the screens it opens and writes a PNG of each
 * under target/start/. The first launch downloads the client certificates and restarts the
 * process (Runtime.exit); the host stands in for that restart by refusing the exit and launching
 * the app again in the same process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File out = new File("target/start");
    /**
     * Counted across both launches, so the file names sort in the order the pictures were taken,
     * for example 01-launch1-splash.png.
     */
    private int shots;

    @Test
    @SuppressWarnings("removal")
    public void start() throws Exception {
        out.mkdirs();
        RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.POST_NOTIFICATIONS);
        // The guard turns every exit request into a SecurityException with the message restart.
        // Its empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("restart");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // The second launch runs only if the first ended in a restart; even if the second also
            // restarts, the loop stops after two.
            for (int launch = 1; launch <= 2; launch++) {
                if (!launch(launch)) {
                    break;
                }
            }
        } finally {
            // Removing the guard in finally lets later code in the JVM exit normally, even when a
            // launch throws.
            System.setSecurityManager(null);
        }
    }

    /** One launch from the launcher; true when it ended in a restart. */
    private boolean launch(int launch) throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("START launch " + launch + ": " + intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shot(splash, "launch" + launch + "-splash");
        // Built before the looper runs, so the certificates can still be counted after the restart
        // exception breaks off the launch.
        Axa_ViewModel core = new Axa_ViewModel();
        try {
            // About 5 s of real sleep over 200 rounds lets network answers come back; then 1.6 s
            // on the looper's clock lets the splash's delayed posts fire.
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        } catch (RuntimeException e) {
            // Any other failure is rethrown and ends the run; only an exception whose cause chain
            // holds the restart message counts as a restart.
            if (!isRestart(e)) {
                throw e;
            }
            System.out.println("START launch " + launch + ": the app stored " + core.getCertificates().size()
                    + " certificates and asked for a restart");
            return true;
        }
        // Only one panel is pictured, and the update panel wins when both are showing.
        View update = splash.findViewById(app.resources.ItemIds.layout_update);
        View environments = splash.findViewById(app.resources.ItemIds.layout_environment);
        if (update.getVisibility() == View.VISIBLE) {
            System.out.println("START reached: the update panel");
            shot(splash, "launch" + launch + "-update");
        } else if (environments.getVisibility() == View.VISIBLE) {
            System.out.println("START reached: the environment picker");
            shot(splash, "launch" + launch + "-environments");
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("START reached: " + (next == null ? "no further screen" : next.getComponent().getClassName()));
        if (next != null) {
            // The next screen is built from the class name in its intent and given that intent, so
            // it starts with the extras the splash put in.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 80; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            shot(screen, "launch" + launch + "-" + screen.getClass().getSimpleName());
        }
        return false;
    }

    private static boolean isRestart(Throwable e) {
        // Walks the whole cause chain, since the exception thrown on exit can reach here wrapped
        // in others.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof SecurityException && "restart".equals(t.getMessage())) {
                return true;
            }
        }
        return false;
    }

    private void shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1, so a view not yet laid out still yields a 1×1 picture
        // instead of a failed createBitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(out, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("START screen: " + file.getPath());
    }
}
