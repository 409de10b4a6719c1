/*
 * Hosts the public home screen: it finds the toolbars and header views, keeps device data in a
 * bundle, and on a fresh start pushes an options fragment into the container frame. Fragments call
 * back through onPushNewFragment, which replaces the container content and adds one back-stack
 * entry per push, named by its tag. Each back-stack change runs onBackStackChanged, which resets
 * the header to the public look. The public open methods start other screens, and the directory
 * screen is reached through the location-permission path under request code 2. A back press first
 * closes the drawer, then reads the top back-stack name to show a dialog, pop an entry or finish.
 */
package com.ixnerio.customers.Views.Activities.Public;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import resources.AnimIds;
import resources.ColorIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.ixnerio.customers.Views.Fragments.Home.OptionsFragment;
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver;
import com.ixnerio.customers.Views.Util.DeviceInfoHelper;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.claims.Views.Activities.ClaimsMainActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.util.TimeoutManager;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

import java.util.Objects;

public class MainActivity extends BaseActivity
                        implements FragmentInteractionListener, 
                                    FragmentManager.OnBackStackChangedListener,
                                            View.OnClickListener {

    private LinearLayout viewLinear;

    private Toolbar toolbarTop;
    private FrameLayout container;
    private DrawerLayout drawer;

    private CollapsingToolbarLayout toolbarLayoutTab;
    private ImageButton btnOpenBack;
    private Toolbar toolbarTab;
    private ImageButton btnBack;
    private Toolbar toolbarBack;
    private BottomNavigationView navBar;
    private TextView userNameTxt;
    private TextView namePublicTxt;
    private TextView namePrivateTxt;
    private LinearLayout layoutUserPrivate;
    private TextView titleTxt;


    private final String TAG = "MainActivity";

    private OptionsFragment optionsFragment;

    private Axa_ViewModel axa_viewModel;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String currentFragment;

    private String fragmentPushed = "";

    /**
     * Filled in onCreate with "DEVICE" and, only when a phone number is found, "PHONE_USER".
     */
    private Bundle bundle = new Bundle();
    private ConnectBroadcastReceiver connectBroadcastReceiver = new ConnectBroadcastReceiver();

    /**
     * Only the action "callAction" does anything here: its param is passed to General.dialPhone.
     * Any other action string, such as the "logout" that onBackPressed sends, matches no case and
     * is ignored.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType dialogType, String action, String param) {
            switch (action) {
                case "callAction":
                    General.dialPhone(param, MainActivity.this.getBaseContext());
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityMain);
        ButterKnife.bind(this);
        // Listens for connectivity broadcasts through connectBroadcastReceiver; onResume and
        // onPause also register and unregister the same receiver.
        registerReceiver(connectBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) );

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        axa_viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        viewLinear = findViewById(ItemIds.viewLinear);
        toolbarTop = findViewById(ItemIds.toolbarTop);
        container = findViewById(ItemIds.container);
        drawer = findViewById(ItemIds.drawerLayout);

        toolbarLayoutTab = findViewById(ItemIds.toolbarLayoutTab);
        btnBack = findViewById(ItemIds.btnBack);
        btnOpenBack = findViewById(ItemIds.btnOpenBack);
        toolbarTab = findViewById(ItemIds.toolbarTab);
        navBar = findViewById(ItemIds.navBar);
        userNameTxt = findViewById(ItemIds.userNameTxt);
        namePublicTxt = findViewById(ItemIds.namePublicTxt);
        namePrivateTxt = findViewById(ItemIds.namePrivateTxt);
        layoutUserPrivate = findViewById(ItemIds.layoutUserPrivate);
        toolbarBack = findViewById(ItemIds.toolbarBack);
        titleTxt = findViewById(ItemIds.titleTxt);

        String phoneUser = DeviceInfoHelper.getPhoneNumber(this, this);
        // A null number is skipped, so the key is absent rather than mapped to null.
        if (phoneUser != null) bundle.putString("PHONE_USER", phoneUser);
        bundle.putString("DEVICE", getString(StringResources.device));

        btnOpenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Initial header state: the collapsing public header is shown, and the tab toolbar and
        // private user block are hidden.
        toolbarLayoutTab.setVisibility(View.VISIBLE);
        namePublicTxt.setText(getString(StringResources.appTitle));

        // Fragmentos iniciales
        toolbarTab.setVisibility(View.GONE);
        layoutUserPrivate.setVisibility(View.GONE);

        // Added before the first push, so the first commit also reaches onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Only on a fresh start; after recreation the fragment manager restores its own back
        // stack, and pushing here again would add a second options entry.
        if (savedInstanceState == null) {
            showOptionsFragment();
        }

        TimeoutManager.logoutUser(this);

        // Hands this instance to the core App singleton.
        App.getInstance().setActivityClass(MainActivity.this);
    }

    private void openDirectory() {
        Intent intent = new Intent(this, DirectoryNewActivity.class);
        startActivity(intent);
    }

    public FirebaseAnalytics getAnalytics() {
        return mFirebaseAnalytics;
    }


    public void openAssistance() {
        Intent i = new Intent(this, customers.ixnerio.com.assistance.Views.Activities.MainActivity.class);
        // Started for a result under request code 1001.
        startActivityForResult(i, 1001);
    }

    public void openClaims() {
        Intent i = new Intent(this, ClaimsMainActivity.class);
        startActivity(i);
    }

    public void openEmergencyNumbers() {
        Intent i = new Intent(this, EmergencyNumbersActivity.class);
        startActivity(i);
    }


    public void openLogin() {
        Intent i = new Intent(this, LogInActivity.class);
        startActivity(i);
    }

    /**
     * Builds a new fragment on every call and registers this activity as its listener, so the
     * fragment can push further screens through onPushNewFragment.
     */
    public void showOptionsFragment() {
        optionsFragment = OptionsFragment.newInstance();
        optionsFragment.setListener(this);
        onPushNewFragment(optionsFragment, "OptionsFragment");
    }

    public void openSchedule() {
        Intent i = new Intent(this, ScheduleActivity.class);
        // The flag is passed as the string "true", not as a boolean extra.
        i.putExtra("public", "true");
        startActivity(i);
    }

    public void openWebview(String url) {
        Intent i = new Intent(this, WebviewActivity.class);
        // WebviewActivity.initContent reads this "WEBVIEWURL" key and picks its back-stack tag
        // from the value.
        i.putExtra("WEBVIEWURL", url);
        startActivity(i);
    }

    public void dialPhone(String numero) {
        General.dialPhone(numero, this.getBaseContext());
    }

    /**
     * Opens the directory at once when fine location is already granted; otherwise it asks for the
     * permission with request code 2, and onRequestPermissionsResult picks up from there.
     */
    public void checkLocationPermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
            openDirectory();
        }
    }


    @Override
    public void onPushNewFragment(Fragment fragment, String tag) {
        Log.d(TAG, fragment.getClass().getCanonicalName());

        // Both branches only break, so every tag gets the same transaction below.
        switch (tag) {
            case "OptionsFragment" :

            break;

            default:
            break;

        }

        // Each push replaces the container content and adds one entry named by tag. Example: after
        // showOptionsFragment the count is 1 and the top name is "OptionsFragment".
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations( AnimIds.fragmentEnter, AnimIds.fragmentExit)
                .addToBackStack(tag)
                .replace(ItemIds.container, fragment, tag)
                .commit();

    }

    /**
     * Resets the header to the public look on every change, whichever fragment is on top.
     */
    @Override
    public void onBackStackChanged() {
        // A pop of the only entry leaves no top entry to read.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        // The top entry is at index count - 1. Its name is the tag given in onPushNewFragment.
        currentFragment = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        General.hideKeyboard(this);

        namePrivateTxt.setBackgroundColor(getResources().getColor(ColorIds.toolbarBackground));
        namePrivateTxt.setTextColor(getResources().getColor(ColorIds.toolbarForeground));
        btnBack.setImageTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.toolbarForeground)));
        toolbarTab.setBackgroundColor(getResources().getColor(ColorIds.toolbarBackground));


        // The action bar is set again on each change. Its own title is hidden so namePublicTxt
        // carries the app title, and requireNonNull throws if no action bar was set.
        setSupportActionBar(toolbarTop);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        namePublicTxt.setText(getString(StringResources.appTitle));

        toolbarLayoutTab.setVisibility(View.VISIBLE);
        toolbarTab.setVisibility(View.GONE);
        toolbarBack.setVisibility(View.GONE);
        btnOpenBack.setVisibility(View.GONE);

        toolbarTop.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        layoutUserPrivate.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * The checks run in order: open drawer, then empty stack, then the top entry's name, then the
     * entry count.
     */
    @Override
    public void onBackPressed() {
        // The local variable shadows the drawer field with the same view.
        DrawerLayout drawer = findViewById(ItemIds.drawerLayout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // No entry is left: there is no top entry to read, so the default handling applies.
            super.onBackPressed();
        } else {
            String fragment = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            // A top entry named "OptionsPrivateFragment" asks for confirmation through a dialog
            // with action "logout" instead of popping.
            if (fragment.equals("OptionsPrivateFragment")) {
                General.showDialog(this, this, getResources().getString(StringResources.logoff), "logout", getResources().getString(R.string.aceptar_dialog_button), getResources().getString(R.string.cancel_dialog_button), dialogListener);
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request code 2 the directory opens whatever grantResults hold.
        switch (requestCode) {
            case 2: {
                openDirectory();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the activity receives bus events only while
        // resumed.
        com.ixnerio.customers.Aplication.App.getInstance().getRepository().getEventBus().register(this);
        registerReceiver(connectBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) );
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.ixnerio.customers.Aplication.App.getInstance().getRepository().getEventBus().unregister(this);
        unregisterReceiver(connectBroadcastReceiver);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Logs out only when the launching intent carries the boolean extra "EXIT" set to true; a
        // missing intent or missing extras skip it.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXIT", false)) {
            TimeoutManager.logoutUser(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 1000);
        }
    }
}
