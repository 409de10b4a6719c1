/*
 * Shared helpers for the home-screen tests: open() brings the guest home up with the intent
 * Device.launch() builds, shown() and tap() let a test move through tabs and menus by id or
 * visible text, and next() reads the screen each tap started. open() clears the started activities
 * last, so the first next() in a test reports only what the test's own taps start. Each tap waits
 * afterwards so the work the click posts can run before the test looks.
 */
package customers.ixnerio.com.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;

import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the home's tests share: the home as the splash opens it, taps by visible text, the screens started. */
public final class HomeScreen {

    /**
     * Only static helpers; never instantiated.
     */
    private HomeScreen() {
    }

    /** The launcher start up to the home, opened with the intent the splash hands over. */
    public static NewHomeActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the home's permission checks during setup find
        // both permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        Intent intent = Device.launch();
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, intent).setup().get();
        // After 300 ms of start-up work, every activity started so far is dropped. Later calls to
        // next() then see only launches caused by the test.
        Device.waitFor(300);
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /** The home's fragment_container content (the tab or menu shown). */
    public static Fragment shown(NewHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the clickable view that holds the visible text, as a finger would. */
    public static void tap(View root, String text) {
        TextView label = find(root, text);
        assertNotNull("no view shows \"" + text + "\"", label);
        View view = label;
        // Labels usually sit inside a clickable row or card, so this climbs from the matched
        // TextView to the first ancestor with an OnClickListener and clicks that ancestor. A label
        // that is clickable itself is clicked directly.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Device.waitFor(300);
    }

    /**
     * Taps a view by id, such as a tab, and waits 500 ms, longer than a tap by text, before the
     * test checks what is shown.
     */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Device.waitFor(500);
    }

    /**
     * Depth-first search that returns the first visible TextView whose text equals the given text
     * exactly. A view that is not VISIBLE is skipped together with its whole subtree, so hidden
     * menus can't match. Returns null when nothing matches.
     */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen started (from an activity or, as AppActions does, from the application). */
    public static Intent next() {
        // Pops the oldest activity started through the application and not yet read, or returns
        // null when there is none. Each call consumes one entry.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
