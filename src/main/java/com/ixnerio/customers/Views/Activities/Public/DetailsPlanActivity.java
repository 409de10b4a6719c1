/*
 * Shows a plan's usage manual in a web view fragment. onCreate reads the plan id from the
 * launching intent. On first creation only, showManualFragment builds the manual URL from a stored
 * preference plus that id and pushes a WebViewFragment. Fragments are added on top of each other
 * in the container. The close button finishes the activity, and so does the back key when at most
 * one entry remains.
 */
package com.ixnerio.customers.Views.Activities.Public;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.resources.AttrIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;

import com.ixnerio.customers.Views.Fragments.Home.WebViewFragment;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.util.TimeoutManager;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

public class DetailsPlanActivity extends BaseActivity implements FragmentInteractionListener {

    /***
     *
     * Componentes declarados
     *
     */
    private Toolbar toolbar;
    private TextView titleToolbar;
    private ImageButton close;
    private TabLayout tabs;
    private Bundle extras = new Bundle();
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Filled from TimeoutManager before the layout is set.
     */
    private LogedUserData logedUser;

    /**
     * Stays 0 when the intent has no extras, and Bundle.getInt also returns 0 when "id_plan" is
     * missing.
     */
    private int planId;

    /**
     * Opens MainActivity only for the "timeOutId" button; other ids are ignored.
     */
    private DialogActionListener timeoutListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType type, String id, String message) {
            switch (id) {
                case "timeOutId":
                    openMainActivity();
                    break;
            }
        }
    };

    /***
     *
     * Métodos heredados
     *
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logedUser = TimeoutManager.getUserName(DetailsPlanActivity.this);
        setContentView(LayoutIds.activityDetailsPlan);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        titleToolbar = (TextView) findViewById(ItemIds.titleToolbar);
        toolbar = (Toolbar) findViewById(ItemIds.toolbar);
        tabs = (TabLayout) findViewById(ItemIds.tabs);
        close = (ImageButton) findViewById(ItemIds.bottomLeftButton);

        if (getIntent().getExtras() != null) {
            planId = getIntent().getExtras().getInt("id_plan");
        }

        // The fragment is pushed only on first creation; after a recreation the FragmentManager
        // restores the existing fragment, so pushing again would stack a duplicate.
        if (savedInstanceState == null) {
            showManualFragment();
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // Pops the top fragment while more than one remains; the last one is never popped, and
            // the activity finishes instead.
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onPushNewFragment(Fragment fragment, String nameFragment) {
        // add rather than replace keeps earlier fragments in the container beneath the new one;
        // the fade-out applies to the outgoing animation.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                AttrIds.planEnterAnim,
                android.R.anim.fade_out)
                .addToBackStack(nameFragment)
                .add(ItemIds.fragmentContainer,
                        fragment,
                        nameFragment)
                .commit();
    }

    /***
     *
     * Métodos auxiliares
     *
     */


    private void showManualFragment() {

        getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        // Reads the private "MyPrefsFile" store that holds the manual's base URL.
        SharedPreferences prefs = getBaseContext().getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);

        // The URL is plain string concatenation: a stored base "X" with planId 7 gives "X7". If
        // url_manual is missing, the result is just "7".
        Fragment fragment = WebViewFragment.newInstance(
                prefs.getString("url_manual", "") + planId, "MANUAL DE USO");

        ((WebViewFragment) fragment).setListener(this);

        // Goes through onPushNewFragment, so the manual becomes the first back stack entry and
        // back from it finishes the activity.
        onPushNewFragment(fragment, "WebViewFragment");
    }

    private void openMainActivity() {
        // Clears activities above an existing MainActivity and then closes this one.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
