/*
 * Shows notifications in a dialog with a one-column list, a count line and a close button.
 * newInstance creates the dialog and keeps it in a static field. setData supplies the response,
 * analytics and action listener, which onCreateView hands on through loadObjects to
 * NotificationAdapter. The window is styled in onCreate, onCreateView and onViewCreated, and
 * onActivityCreated wraps its window callback in UserInteractionAwareCallback.
 */
package customers.ixnerio.com.home.Views.Components;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response.GetNotificationsResponse;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.UserInteractionAwareCallback;

import res.ColorIds;
import res.DialogStyleIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import app.home.adapter.NotificationAdapter;

import listeners.NotificationActionListener;

/**
 * Dialog that lists notifications. setData must be called before it is shown, because onCreateView
 * reads the response, analytics and listener; rebuilt without them, it closes.
 */
public class NotificationsList extends DialogFragment {

    /**
     * Set by every newInstance call, so it holds the most recently created dialog.
     */
    private static NotificationsList instance;
    private GetNotificationsResponse notificationsResponse;
    private NotificationActionListener listener;
    private FirebaseAnalytics analytics;

    public static NotificationsList newInstance() {
        return instance = new NotificationsList();
    }

    private void loadObjects(View parent) {
        ConstraintLayout closeButton;
        RecyclerView notificationsGrid = parent.findViewById(ViewIds.notificationsRecycler);
        TextView cuontText = parent.findViewById(ViewIds.notificationsCountText);

        closeButton = parent.findViewById(ViewIds.notificationsCloseButton);
        closeButton.setOnClickListener(view -> dismiss());
        // The adapter receives the analytics and listener from setData, so both are read here as
        // set there.
        NotificationAdapter adapter = new NotificationAdapter(getActivity(), analytics, listener);
        adapter.setNotifications(notificationsResponse);
        notificationsGrid.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        notificationsGrid.setAdapter(adapter);
        // A fixed size lets the list skip re-measuring itself when its items change.
        notificationsGrid.setHasFixedSize(true);

        // The string resource carries a "???" placeholder, which is replaced by the count from the
        // response body; getBody() must be non-null.
        cuontText.setText(getString(StringIds.notificationsCount).replace("???", GeneralCore.intToString(notificationsResponse.getBody().getNumeroNotificaciones())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.notificationsList, container, false);

        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // requestFeature has to run before the dialog's content is added, which happens
                // after onCreateView returns.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                // LEFT | RIGHT together equal Gravity.FILL_HORIZONTAL, so the window stretches
                // horizontally.
                window.getAttributes().gravity = Gravity.LEFT | Gravity.RIGHT;
            }
        }
        // Rebuilt by the system (a rotation, a restored process) without setData: nothing to list.
        if (notificationsResponse == null) {
            dismiss();
            return view;
        }
        loadObjects(view);
        // Once data is present, the back button can close the dialog.
        setCancelable(true);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, so it is done in onCreate.
        setStyle(STYLE_NO_TITLE, DialogStyleIds.notificationsDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
                // so the flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(ColorIds.statusBar));
            }
        }
    }

    /**
     * Stores the three references as given; nothing is read until the view is created.
     */
    public void setData(GetNotificationsResponse notificationsResponse, FirebaseAnalytics analytics, NotificationActionListener listener) {
        this.notificationsResponse = notificationsResponse;
        this.analytics = analytics;
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            Window.Callback callback = window.getCallback();

            // The window's existing callback is passed in so the wrapper sits in front of it.
            window.setCallback(new UserInteractionAwareCallback(callback, getActivity()));
        }
    }
}
