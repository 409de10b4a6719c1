package com.ixnerio.customers.Views.Activities.Private;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Public.MainActivity;
import com.ixnerio.customers.Views.Fragments.HealtCard.HealtCardBeneficiaryFragment;
import com.ixnerio.customers.Views.Fragments.HealtCard.HealtCardFragment;
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver;
import com.ixnerio.customers.Views.Util.DeviceInfoHelper;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import com.ixnerio.customers.Repository.Actions.AppActions;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

import java.util.Objects;

/**
 * Hosts the digital health card screen and its beneficiary detail screen, and keeps the toolbar
 * the same for both.
 */
public class HealtCardActivity extends BaseActivity implements FragmentInteractionListener, FragmentManager.OnBackStackChangedListener, View.OnClickListener, DialogActionListener{

    private Toolbar appToolbar;
    private ImageButton backButton;
    private Toolbar supportToolbar;
    private ImageButton secondaryButton;
    private ImageButton closeButton;
    private TextView titleText;
    private TextView subtitleText;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar hiddenToolbar;
    private LinearLayout contentLayout;

    private OnMenuContentAction menuContentCallback = AppActions.getInstance();
    private LogedUserData loggedUser;
    private Axa_ViewModel viewModel;
    private String currentFragmentName;
    private FirebaseAnalytics analytics;
    private final String activityName = "HealtCardActivity";

    private HealtCardFragment cardFragment;
    private HealtCardBeneficiaryFragment beneficiaryFragment;

    private ConnectBroadcastReceiver connectivityReceiver = new ConnectBroadcastReceiver();
    private Bundle extras = new Bundle();
    private String text = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_healt_card);

        // The session timer starts only if a user is already logged in when the activity opens.
        // This check runs before loginUser further down, so a first login here does not start it.
        if (TimeoutManager.isLogedUser(HealtCardActivity.this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentCallback);
            SessionTimeOut.getInstance().timer(0, HealtCardActivity.this);
        }

        ButterKnife.bind(this);

        // The receiver is registered here and again in onResume. onPause unregisters it once per
        // pause.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        analytics = FirebaseAnalytics.getInstance(this);

        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        appToolbar = findViewById(ItemIds.appToolbar);
        backButton = findViewById(ItemIds.backButton);
        supportToolbar = findViewById(ItemIds.supportToolbar);
        secondaryButton = findViewById(ItemIds.secondaryButton);
        closeButton = findViewById(ItemIds.closeButton);
        titleText = findViewById(ItemIds.titleText);
        subtitleText = findViewById(ItemIds.subtitleText);
        collapsingToolbar = findViewById(ItemIds.collapsingToolbar);
        hiddenToolbar = findViewById(ItemIds.hiddenToolbar);
        contentLayout = findViewById(ItemIds.contentLayout);

        // The phone number may be null, so PHONE_USER is added only when one is found. DEVICE is
        // always added.
        final String phone = DeviceInfoHelper.getPhoneNumber(this, this);
        if(phone != null){
            extras.putString("PHONE_USER", phone);
        }
        extras.putString("DEVICE", getString(StringResources.dispositivo));

        closeButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // The card fragment is the first entry pushed. It is pushed under the name
        // "healtCardFragment", which is what popBackStackUntil callers compare against.
        showHealtCardFragment();

        // loggedUser is read before loginUser runs. The recent-activity entry below uses its
        // numeroIdentificacion, so it must be non-null whenever the second login check passes.
        loggedUser = TimeoutManager.getUserName(HealtCardActivity.this);

        TimeoutManager.loginUser(HealtCardActivity.this);

        if (TimeoutManager.isLogedUser(HealtCardActivity.this)) {
            GeneralCore.registerRecentActivity(HealtCardActivity.this, "Carné digital", "Salud", loggedUser.numeroIdentificacion);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().getRepository().getEventBus().unregister(this);
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void showHealtCardFragment(){
        // The card view is locked to its natural orientation. The beneficiary screen allows
        // rotation, and onBackPressed restores this lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        cardFragment = HealtCardFragment.newInstance();
        onPushNewFragment(cardFragment, "healtCardFragment");
    }

    private void goToMain(){
        Intent intent;
        intent = new Intent(HealtCardActivity.this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and removes every activity above
        // it. finish() then closes this one as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // Returns to the main screen when the session timeout dialog is answered
    private DialogActionListener timeoutDialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String dialogTag, String actionUrl) {

            // A switch on a String throws NullPointerException for a null tag. Only "timeOutId"
            // leads anywhere; every other tag is ignored.
            switch (dialogTag) {
                case "timeOutId":
                    goToMain();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onDialogButtonClicked(DialogButtonType buttonType, String dialogTag, String startOneSignal) {

    }

    // Pops the back stack until the fragment with the given name is on top
    public void popBackStackUntil(final String key) {
        // The Runnable is called directly through run(), so the loop runs synchronously on the
        // caller's thread. The body runs once before the top entry is checked, and reading the top
        // entry fails if the stack is empty at that point.
        new Runnable() {
            @Override
            public void run() {
                do {
                    getSupportFragmentManager().popBackStackImmediate();
                } while (!getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(key));
            }
        }.run();
    }

    public void showBeneficiaryFragment(Bundle bundle){
        // Unlike the card screen, this screen follows the sensor, so onConfigurationChanged can
        // hide the collapsing toolbar in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        beneficiaryFragment = HealtCardBeneficiaryFragment.newInstance();
        beneficiaryFragment.setArguments(bundle);
        onPushNewFragment(beneficiaryFragment, "healtCardBeneficiaryFragment");
    }

    @Override
    public void onBackStackChanged() {

        // This reads the top entry, so nothing is done when the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        currentFragmentName = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

        General.hideKeyboard(this);

        // The same colours, title and visibility are applied whatever fragment is on top. This
        // screen has no per-fragment toolbar state.
        subtitleText.setBackgroundColor(getResources().getColor(DrawableIds.colorPrimaryDark));
        subtitleText.setTextColor(getResources().getColor(DrawableIds.cardview_light_background));
        supportToolbar.setBackgroundColor(getResources().getColor(DrawableIds.colorPrimaryDark));

        setSupportActionBar(supportToolbar);
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayShowTitleEnabled(false);

        collapsingToolbar.setVisibility(View.VISIBLE);
        titleText.setText(getString(StringResources.carne_digital));
        supportToolbar.setVisibility(View.GONE);
        hiddenToolbar.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        appToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onBackPressed() {
        // With more than one entry on the stack, the card screen's orientation lock is put back
        // and the top entry is popped; otherwise the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ItemIds.backButton:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation values other than landscape and portrait leave the collapsing toolbar as it
        // is.
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                collapsingToolbar.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                collapsingToolbar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPushNewFragment(Fragment fragment, String name) {

        Log.d("HealtCardActivity", fragment.getClass().getCanonicalName());
        // Every name takes the default branch, so all fragments share one transaction shape,
        // including the slide-in-left and slide-out-right resources.
        switch (name) {
            default:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(AttrIds.slide_in_left, AttrIds.slide_out_right).addToBackStack(name)
                        .replace(ItemIds.frameMain, fragment, name).commit();
                break;

        }
    }
}
