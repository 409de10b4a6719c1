/*
 * Shows the home screen's banner carousel and the dialogs that open when the user reaches it.
 * onCreateView calls loadObjects, which fills a ViewPager from GeneralCore.getBannerOptions and
 * ties a CircleIndicator to it. On first use it also shows a ChoiceDialog built with the listeners
 * given to setCallbacks. A banner tap logs an analytics event and hands the banner's action to the
 * menu listener. The host calls showStartupDialogs and showRenovacionDialog when it chooses, but
 * setCallbacks must run before the view is created, because loadObjects and banner taps read the
 * stored listeners.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.Banner.BannerOption;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.DialogUtil;
import customers.ixnerio.com.core.util.FRCHelper;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Util.DialogRollFingerPrint;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;
import customers.ixnerio.com.soat.Views.Components.RenovacionNotification;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import app.dialog2.ChoiceDialog;
import app.home.adapter.BannerPagerAdapter;
import analytics.events.AnalyticsEvents;
import callbacks.BannerClickListener;

import q9.LayoutIds;
import q9.StringIds;
import q9.ViewIds;

/**
 * A simple {@link Fragment} subclass.
 */
public class ContentFragment extends Fragment {


    private ViewPager bannerPager;
    private CircleIndicator indicator;

    private BannerPagerAdapter bannerAdapter;

    private Boolean defaultBoolean = false;
    private Boolean secondaryBoolean = defaultBoolean;

    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;
    private boolean fingerprintPending;

    /**
     * When true, showStartupDialogs asks the host to open the main menu right after it requests
     * the fingerprint dialog.
     */
    private boolean autoOpenHome;


    public ContentFragment() {
        // Required empty public constructor
    }

    //region Controlador Principal * Inicializar Componentes
    private OnMenuContentAction menuListener;
    /**
     * Logs the visit before navigating; both casts need the host to be NewHomeActivity, and
     * setCallbacks must already have set menuListener.
     */
    private BannerClickListener bannerListener = new BannerClickListener() {
        @Override
        public void onBannerClick(int position, BannerOption bannerOption) {

            AnalyticsEvents.tagEvent(((NewHomeActivity)getActivity()).getAnalytics(),
                    "evt_General_visited_view",getActivity(), AnalyticsEvents.homeMenuBanner,null
            ,((NewHomeActivity)getActivity()).getUserData());

            menuListener.onOptionClick(bannerOption.action, getActivity());
        }
    };

    /**
     * Sends the string "true" rather than a boolean to the host's push registration, and
     * onPushDeclined sends "false".
     */
    private void onPushAccepted(View view) {
        ((NewHomeActivity) requireActivity()).registerPushDevice("true");
    }

    private void onPushDeclined(View view) {
        ((NewHomeActivity) requireActivity()).registerPushDevice("false");
    }

    /**
     * Only stores the references; nothing is shown until loadObjects or showStartupDialogs runs.
     */
    public void setCallbacks(OnMenuContentAction menuListener, View.OnClickListener positiveClick, View.OnClickListener negativeClick, boolean autoOpenHome){
        this.positiveClickListener = positiveClick;
        this.negativeClickListener = negativeClick;
        this.menuListener = menuListener;
        this.autoOpenHome = autoOpenHome;
    }

    public void showStartupDialogs() {

        //region Dialogo Huella
        SharedPreferences preferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The fingerprint prompt shows unless FINGERPRINT_DIALOG_PREF was stored as false, and a
        // missing key counts as true.
        if(preferences.getBoolean("FINGERPRINT_DIALOG_PREF", true)) {
            DialogRollFingerPrint fingerPrint = DialogRollFingerPrint.newInstance();
            LogedUserData userData = TimeoutManager.getUserName(getActivity());
            // Capitalises the first name for display, so "mARIA" becomes "Maria"; nombres needs at
            // least one character for substring(0, 1).
            String name = userData.nombres.substring(0, 1).toUpperCase() + userData.nombres.substring(1).toLowerCase();
            fingerPrint.setUserName(name);
            fingerPrint.setFallbackMode(false);
            // DialogFragment.show commits a fragment transaction, which runs later, so the menu
            // and the push prompt below are requested before this dialog is on screen.
            fingerPrint.show(requireActivity().getSupportFragmentManager(), "fingerroll");
        }
        //endregion

        if(autoOpenHome)    ((NewHomeActivity)getActivity()).showMainMenu();
        LogedUserData userData = TimeoutManager.getUserName(getActivity());


        //region Dialogo Notificaciones
        SharedPreferences preferencePush = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The push prompt shows until DEVICE_REGISTER_PUSH_PREF is true, and a missing key counts
        // as false; touching outside does not dismiss it, so the user must press one of the two
        // buttons.
        if(!preferencePush.getBoolean("DEVICE_REGISTER_PUSH_PREF", false)){
            DialogUtil dialogUtil = DialogUtil.newInstance();
            dialogUtil.setsContent(this.getString(StringIds.dialog_push_content, userData.nombres.substring(0, 1).toUpperCase() + userData.nombres.substring(1).toLowerCase()))
                    .setsIconAxa(this.getString(R.string.icon_info_modal))
                    .setsTitleBold(this.getString(StringIds.dialog_titulo_dialog_view_3))
                    .setsBtn1(this.getString(R.string.aceptar_dialog_button))
                    .setsBtn2(this.getString(StringIds.dialog_push_boton_no))
                    .isCanceledOnTouchOutside(false)
                    .setClickBtn1(v -> onPushAccepted(v))
                    .setClickBtn2(v -> onPushDeclined(v))
                    .show(getParentFragmentManager(), "PushNotifications");

        }
        //endregion
    }

    public void showRenovacionDialog(String message, View.OnClickListener listener,
                                     String notifType, String daysTillExp) {
        // A null or empty message shows nothing, and the other arguments are passed on unchecked.
        if(message == null || message.isEmpty()) return;
        RenovacionNotification noti = RenovacionNotification.newInstance();
        noti.setMessage(message);
        noti.setNotificationType(notifType);
        noti.setDaysTillExpiration(daysTillExp);
        noti.setListener(listener);
        noti.show(requireActivity().getSupportFragmentManager(), "renovacion");
    }

    public void loadObjects(View view){


        bannerPager = (ViewPager) view.findViewById(ViewIds.bannerPager);
        ArrayList<BannerOption> options = GeneralCore.getBannerOptions(getContext());
        Gson gson = new Gson();

        // The adapter gets bannerListener, so every page tap goes through the
        // analytics-then-navigate handler above.
        bannerAdapter = new BannerPagerAdapter(getContext(), options, bannerListener);
        bannerPager.setAdapter(bannerAdapter);

        indicator = (CircleIndicator) view.findViewById(ViewIds.bannerIndicator);
        indicator.setViewPager(bannerPager);


        SharedPreferences preferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The first-use flag is saved as false before the dialog is shown, so the ChoiceDialog
        // appears at most once even if the user leaves without choosing.
        if(preferences.getBoolean("FIRST_USE_PREF",true)) {
            FRCHelper.salvarBanderaFirstUse(preferences,false);
            Dialog dialog = new ChoiceDialog(getActivity(), getActivity(), positiveClickListener, negativeClickListener);
            // A new LayoutParams replaces the window's attributes, giving the dialog full width
            // and wrapped height.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setAttributes(lp);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        if(fingerprintPending && preferences.getBoolean("FINGERPRINT_DIALOG_PREF", true)) {
            fingerprintPending = false;
        }

    }
    // endregion

    //region Componente Vista * Ciclo Vida Componente

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // loadObjects runs each time the view is created, so the banners are rebuilt, while the
        // first-use flag keeps the ChoiceDialog from showing again.
        View view = inflater.inflate(LayoutIds.contentFragment, container, false);
        loadObjects(view);
        return view;
    }

    //endregion
}
