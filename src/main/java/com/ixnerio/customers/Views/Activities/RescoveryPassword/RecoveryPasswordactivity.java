/*
 * Runs the password recovery flow as a stack of fragments in one container. onCreate reads the
 * "option" extra from the launching intent, then setupViews wires the toolbar and views and opens
 * the restore-password screen as the first step. Each open...Fragment method packs
 * "selected_option" and "option" into a Bundle and hands the fragment to onPushNewFragment, which
 * swaps the container content and records a back-stack entry. pendingOption is kept through a
 * public getter and setter, and the analytics instance through a getter.
 */
package com.ixnerio.customers.Views.Activities.RescoveryPassword;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.resources.LayoutIds;

import com.ixnerio.customers.Views.Fragments.RecoveryPassword.GetOtpRecoveryPasswordFragment;
import com.ixnerio.customers.Views.Fragments.RecoveryPassword.RestablecerContrasenaFragment;
import com.ixnerio.customers.Views.Fragments.RecoveryPassword.SetPasswordFragment;
import com.ixnerio.customers.Views.Fragments.RecoveryPassword.ValidateFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import activityresources.ActivityViewIds;

import analytics.events.AnalyticsEvents;

import customers.ixnerio.com.auth.Views.Util.ExitConfirmDialog;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.ToolbarRegisterFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.util.TimeoutManager;

import coreresources.ViewIds;

public class RecoveryPasswordactivity extends BaseActivity implements OnPushingNewFragmentListener {

    private ToolbarRegisterFragment toolbarFragment;
    private ConstraintLayout bottomLayout, mainLayout;
    private FrameLayout fragmentContainer;
    private LinearLayout clickableLayout;
    private Axa_ViewModel viewModel;
    private final String logTag = "RecoveryPasswordActivity";
    private RestablecerContrasenaFragment restorePasswordFragment;
    private String pendingOption;
    private String defaultOption = "";
    private FirebaseAnalytics analytics;
    private LogedUserData loggedUserData;
    private String selectedOption;
    /**
     * Filled from the intent's "option" extra in onCreate; the empty default remains only when
     * there are no extras, and every restore-password bundle carries this value under "option".
     */
    private String option = "";

    /**
     * Only onUserMenuClick acts: it shows ExitConfirmDialog with cancel disabled, so Back or an
     * outside tap cannot dismiss it.
     */
    private OnToolbarAction toolbarAction = new OnToolbarAction() {
        @Override
        public void onMenuButtonClick() {
        }

        @Override
        public void onUserMenuClick() {
            FragmentManager fm = getSupportFragmentManager();
            DialogFragment fragment = new ExitConfirmDialog();
            fragment.setCancelable(false);
            fragment.show(fm, ExitConfirmDialog.class.getSimpleName());
        }

        @Override
        public void onNotificationClick() {
        }

        @Override
        public void onUserSessionClick() {
        }

        @Override
        public void onInfoClick() {
        }
    };

    private void setupViews() {
        // Scoped to this activity, so the same ViewModel instance survives configuration changes
        // and can be shared with fragments using the activity as owner.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        // The toolbar is a fragment declared in the layout, so it exists once setContentView has
        // run.
        toolbarFragment = (ToolbarRegisterFragment) getSupportFragmentManager().findFragmentById(ViewIds.toolbarFragment);
        toolbarFragment.init(toolbarAction, true);
        mainLayout = findViewById(ActivityViewIds.mainLayout);
        fragmentContainer = findViewById(ActivityViewIds.fragmentContainer);
        bottomLayout = findViewById(ActivityViewIds.bottomLayout);
        clickableLayout = findViewById(ActivityViewIds.clickableLayout);
        // The empty listener still makes the layout clickable, so taps on it are consumed there
        // instead of reaching views underneath.
        clickableLayout.setOnClickListener(v -> {
        });
        analytics = FirebaseAnalytics.getInstance(this);
        loggedUserData = TimeoutManager.getUserName(this);
        // Called last because the analytics event it logs needs analytics and loggedUserData, both
        // assigned just above.
        openRestorePasswordFragment(selectedOption, option);
        Log.e("TAG", "Activiy: " + option);
    }

    public String getPendingOption() {
        return pendingOption;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Each call builds a new fragment; "selected_option" comes from the selectedOption field,
     * while "option" comes from the parameter.
     */
    public void openGetOtpFragment(String option) {
        Fragment getOtpDetailFragment = GetOtpRecoveryPasswordFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putString("selected_option", selectedOption);
        bundle.putString("option", option);
        getOtpDetailFragment.setArguments(bundle);

        onPushNewFragment(getOtpDetailFragment, "GetOtpChangePasswordFragment");


    }


    /**
     * The restore fragment is created once and reused, with its arguments replaced on each call;
     * the first parameter becomes "selected_option" and "option" takes the field this.option.
     */
    public void openRestorePasswordFragment(String option, String option2) {
        if (restorePasswordFragment == null) {
            restorePasswordFragment = new RestablecerContrasenaFragment();
        }

        // the "option" argument always comes from the launching intent
        Bundle bundle = new Bundle();
        bundle.putString("selected_option", option);
        bundle.putString("option", this.option);
        restorePasswordFragment.setArguments(bundle);


        onPushNewFragment(restorePasswordFragment, "FRAGMENT_CAMBIO_CONTRASENA");
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this,
                AnalyticsEvents.registerPasswordChange, null, loggedUserData);

    }

    public void openValidateOtpFragment(String selectedOption, String option) {
        Fragment validateFragment = ValidateFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putString("selected_option", selectedOption);
        bundle.putString("option", option);
        validateFragment.setArguments(bundle);

        onPushNewFragment(validateFragment, "ValidateOtpFragment");
    }

    public void openSetPasswordFragment(String option) {
        Fragment setPasswordFragment = SetPasswordFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putString("selected_option", selectedOption);
        bundle.putString("option", option);
        setPasswordFragment.setArguments(bundle);

        onPushNewFragment(setPasswordFragment, "SetPasswordFragment");
    }

    public void setPendingOption(String option) {
        this.pendingOption = option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityRecoveryPassword);

        // finish() only marks the activity to close, so setupViews below still runs, with option
        // left as "".
        if (getIntent().getExtras() != null)
            option = getIntent().getExtras().getString("option");
        else
            finish();
        setupViews();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onPushNewFragment(Fragment fragment, String nextTag) {
        // replace drops the current fragment from the container and addToBackStack(nextTag) lets
        // Back undo the transaction, restoring the previous step; commit is asynchronous, so the
        // swap happens after the current main-thread work.
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(nextTag)
                .replace(ActivityViewIds.fragmentContainer, fragment, nextTag)
                .commit();
    }
}
