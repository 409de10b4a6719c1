/*
 * Checks the device each time an activity is created and, if any check reports true, blocks the
 * app with a dialog that only closes the process. The checks come from DeviceSecurity and
 * RootChecker. The other lifecycle callbacks only log the activity's local class name under the
 * tag "LifecycleCallbacks".
 */
package app.guard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.resources.StringResources;
import root.RootChecker;

import customers.ixnerio.com.core.R;

public class ActivityGuard implements Application.ActivityLifecycleCallbacks {

    private final Application application;

    public ActivityGuard(Application application) {
        this.application = application;
    }

    /**
     * The builder and the dialog are both made non-cancelable, and outside touches are ignored, so
     * back presses and taps cannot dismiss it. The positive button's System.exit(0) is the only
     * way out.
     */
    private void showExitDialog(Activity activity) {
        final var builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(StringResources.EXIT_MESSAGE))
                .setCancelable(false)
                .setPositiveButton(activity.getString(StringResources.OK_BUTTON), (dialogInterface, which) -> System.exit(0));
        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        // getButton only returns the button once the dialog has been shown, so the color has to be
        // set after show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    /**
     * The conditions are joined with short-circuit ||, so evaluation stops at the first check that
     * returns true. For example, a debuggable build never reaches RootChecker. Reordering the
     * checks changes which of them run, but not the outcome.
     */
    private void checkAndShowDialog(Activity activity) {
        if (DeviceSecurity.isDebuggable(activity) ||
                DeviceSecurity.isEmulator(activity) ||
                DeviceSecurity.isDebuggerAttached() ||
                DeviceSecurity.isOnExternalStorage(activity) ||
                RootChecker.isRooted(activity)) {
            showExitDialog(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d("LifecycleCallbacks", "onActivityCreated at " + activity.getLocalClassName());
        // This runs for every activity creation, including re-creation after a configuration
        // change, so a flagged device sees the dialog again for each new activity.
        checkAndShowDialog(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityDestroyed at " + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityPaused at " + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityResumed at " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d("LifecycleCallbacks", "onActivitySaveInstanceState at " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityStarted at " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityStopped at " + activity.getLocalClassName());
    }
}
