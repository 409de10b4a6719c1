/*
 * Builds the home content view and runs its one-off dialogs. The host calls setContentCallbacks
 * first. onCreateView then calls loadObjects, which fills the banner pager, shows the first-use
 * choice dialog while a stored flag allows it, and offers fingerprint login when firstLogin is
 * set. showRenewalNotification and showPushNotificationDialog queue themselves in pending while
 * the fragment is not added, and onResume drains that queue in call order.
 */
package customers.ixnerio.com.home.Views.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.Banner.BannerOption;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.DialogUtil;
import customers.ixnerio.com.core.util.FRCHelper;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Util.DialogRollFingerPrint;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;
import customers.ixnerio.com.soat.Views.Components.RenovacionNotification;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import analytics.events.AnalyticsEvents;
import app.dialog2.ChoiceDialog;
import app.home.adapter.BannerPagerAdapter;
import callbacks.BannerClickListener;

import q9.LayoutIds;
import q9.StringIds;
import q9.ViewIds;

/**
 * Home content of HomeActivity: the banner carousel, the first-use choice dialog, the fingerprint
 * offer after a first login, and on request the renewal notice and the push notifications
 * question (asked before the fragment is added, they show once it resumes). The banner and push
 * handlers cast the host to HomeActivity, and setContentCallbacks must be called before the view
 * is created.
 */
public class Content_HomeFragment extends Fragment {

    /**
     * Receives banner actions; it is set only through setContentCallbacks, which must run before a
     * banner is clicked.
     */
    private OnMenuContentAction menuListener;
    /**
     * Cleared after the fingerprint offer is shown, so a later view creation on this same instance
     * does not show it again.
     */
    private boolean firstLogin;
    /**
     * Button handlers handed to the first-use ChoiceDialog; they are null if setContentCallbacks
     * was not called.
     */
    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;
    /** Requests that came before the fragment was added; run when it resumes. */
    private final List<Runnable> pending = new ArrayList<>();

    /**
     * An instance the system recreates through this constructor starts with none of the callbacks
     * or pending requests, since these live only in fields.
     */
    public Content_HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Logs the banner visit, then opens the banner's action through the menu listener.
     */
    private final BannerClickListener bannerListener = new BannerClickListener() {
        @Override
        public void onBannerClick(int position, BannerOption bannerOption) {
            AnalyticsEvents.tagEvent(((HomeActivity) requireActivity()).getFirebaseAnalytics(),
                    "evt_General_visited_view", getActivity(), AnalyticsEvents.homeMenuBanner, null,
                    TimeoutManager.getUserName(getActivity()));
            // The banner's action string is passed on with the activity as context.
            menuListener.onOptionClick(bannerOption.action, getActivity());
        }
    };

    /**
     * firstLogin offers the fingerprint login when the view is created. The two click listeners
     * are the first-use dialog's buttons. loginToBeneficiaries is followed by the activity itself,
     * which opens the beneficiaries option once the appointments arrive.
     */
    public void setContentCallbacks(OnMenuContentAction menuListener, boolean firstLogin,
                                    View.OnClickListener positiveClick, View.OnClickListener negativeClick,
                                    boolean loginToBeneficiaries) {
        this.menuListener = menuListener;
        this.firstLogin = firstLogin;
        this.positiveClickListener = positiveClick;
        this.negativeClickListener = negativeClick;
    }

    /**
     * Shows the renewal notice with the message, the listener of its action, the notice type and
     * the days left. A null or empty message shows nothing.
     */
    public void showRenewalNotification(String message, View.OnClickListener listener,
                                        String notificationType, String daysTillExpiration) {
        // Checked before queuing, so an empty message is never stored for later.
        if (message == null || message.isEmpty()) return;
        if (!isAdded()) {
            // The lambda keeps all four arguments, and on resume it calls this method again, which
            // then finds the fragment added; each call made before that queues its own notice.
            pending.add(() -> showRenewalNotification(message, listener, notificationType, daysTillExpiration));
            return;
        }
        RenovacionNotification notification = RenovacionNotification.newInstance();
        notification.setMessage(message);
        notification.setNotificationType(notificationType);
        notification.setDaysTillExpiration(daysTillExpiration);
        notification.setListener(listener);
        // Shown on the activity's fragment manager under the tag "renovacion".
        notification.show(requireActivity().getSupportFragmentManager(), "renovacion");
    }

    /**
     * Asks the user whether to receive push notifications; the answer ("true" or "false") goes to
     * HomeActivity.registerDevicePush. The dialog can only be closed with its buttons.
     */
    public void showPushNotificationDialog() {
        if (!isAdded()) {
            // Queued the same way, so two calls before resume show the dialog twice.
            pending.add(this::showPushNotificationDialog);
            return;
        }
        LogedUserData userData = TimeoutManager.getUserName(getActivity());
        // Capitalizes the first letter and lowercases the rest, so "aNA" becomes "Ana"; nombres
        // must hold at least one character, or substring throws.
        String name = userData.nombres.substring(0, 1).toUpperCase() + userData.nombres.substring(1).toLowerCase();
        // Shown through the parent fragment manager, while the renewal notice uses the activity's.
        DialogUtil.newInstance()
                .setsContent(getString(StringIds.dialog_push_content, name))
                .setsIconAxa(getString(R.string.icon_info_modal))
                .setsTitleBold(getString(StringIds.dialog_titulo_dialog_view_3))
                .setsBtn1(getString(R.string.aceptar_dialog_button))
                .setsBtn2(getString(StringIds.dialog_push_boton_no))
                .isCanceledOnTouchOutside(false)
                .setClickBtn1(v -> ((HomeActivity) requireActivity()).registerDevicePush("true"))
                .setClickBtn2(v -> ((HomeActivity) requireActivity()).registerDevicePush("false"))
                .show(getParentFragmentManager(), "PushNotifications");
    }

    private void loadObjects(View view) {
        ViewPager bannerPager = view.findViewById(ViewIds.bannerPager);
        ArrayList<BannerOption> options = GeneralCore.getBannerOptions(getContext());
        // The adapter gets bannerListener, so every page click goes through the analytics tag and
        // then menuListener.
        bannerPager.setAdapter(new BannerPagerAdapter(getContext(), options, bannerListener));

        CircleIndicator indicator = view.findViewById(ViewIds.bannerIndicator);
        // Attached after the adapter is set, since the indicator builds its dots from the pager's
        // adapter.
        indicator.setViewPager(bannerPager);

        SharedPreferences preferences = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install counts as first use.
        if (preferences.getBoolean("FIRST_USE_PREF", true)) {
            // Cleared before showing, so the dialog appears once.
            FRCHelper.salvarBanderaFirstUse(preferences, false);
            Dialog dialog = new ChoiceDialog(getActivity(), getActivity(), positiveClickListener, negativeClickListener);
            // A fresh LayoutParams replaces the window's attributes, making the dialog full width
            // and as tall as its content.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        // Needs both the flag from setContentCallbacks and FINGERPRINT_DIALOG_PREF, which defaults
        // to true and is only read here.
        if (firstLogin && preferences.getBoolean("FINGERPRINT_DIALOG_PREF", true)) {
            firstLogin = false;
            LogedUserData userData = TimeoutManager.getUserName(getActivity());
            // Same capitalization and non-empty rule as in showPushNotificationDialog.
            String name = userData.nombres.substring(0, 1).toUpperCase() + userData.nombres.substring(1).toLowerCase();
            DialogRollFingerPrint fingerPrint = DialogRollFingerPrint.newInstance();
            fingerPrint.setUserName(name);
            fingerPrint.setFallbackMode(false);
            fingerPrint.show(requireActivity().getSupportFragmentManager(), "fingerroll");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(LayoutIds.contentFragment, container, false);
        // Runs on every view creation, so the banners are rebuilt each time while the dialogs rely
        // on their flags to stay one-off.
        loadObjects(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is copied and cleared before running, so a request that queues itself again
        // lands in the emptied list rather than the one being iterated, which would throw
        // ConcurrentModificationException; requests run in the order they were queued.
        List<Runnable> requests = new ArrayList<>(pending);
        pending.clear();
        for (Runnable request : requests) {
            request.run();
        }
    }
}
