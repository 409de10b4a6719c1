/*
 * Wraps a dialog window's callback so that user activity in the dialog also reaches the activity.
 * The constructor keeps the wrapped callback and the activity. Each touch or key dispatch first
 * notifies the activity, then hands the event to the wrapped callback unchanged.
 */
package customers.ixnerio.com.core.util;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

/**
 * Window callback of a dialog that passes every event on to the dialog's own callback and, on a
 * touch or a key press, also calls the activity's onUserInteraction, so that a session timer
 * kept by the activity (BaseActivity) restarts while the user works in the dialog.
 */
public class UserInteractionAwareCallback extends WindowCallbackWrapper {

    private final Activity activity;

    public UserInteractionAwareCallback(Window.Callback wrapped, Activity activity) {
        super(wrapped);
        this.activity = activity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down action counts, so one tap fires onUserInteraction once rather than again
        // for every move or up event; a null activity just skips the call.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity != null) {
            activity.onUserInteraction();
        }
        // The event reaches the dialog whatever happened above, and the result returned is the
        // wrapped callback's.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && activity != null) {
            activity.onUserInteraction();
        }
        return super.dispatchKeyEvent(event);
    }
}
