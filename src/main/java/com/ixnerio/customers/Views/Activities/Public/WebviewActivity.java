/*
 * Shows one web page inside a fragment. onCreate finds the views, keeps device data, reads the
 * stored user and calls initContent. initContent takes "WEBVIEWURL" and an optional "TITLE" from
 * the intent, chooses a back-stack tag from the URL and pushes a WebViewFragment with both values.
 * For a logged-in user, some titles also record a recent-activity entry. Each back-stack change
 * switches the header to the tab toolbar and shows the title there. Both back buttons go through
 * onClick to onBackPressed.
 */
package com.ixnerio.customers.Views.Activities.Public;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import resources.AnimIds;
import resources.ColorIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Fragments.Home.WebViewFragment;
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver;
import com.ixnerio.customers.Views.Util.DeviceInfoHelper;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

/**
 * The activity implements DialogActionListener itself, but that method has no cases; the dialog
 * actions handled here go through the dialogListener field.
 */
public class WebviewActivity extends BaseActivity implements FragmentInteractionListener,
                                                                FragmentManager.OnBackStackChangedListener,
                                                                    View.OnClickListener,
                                                                        DialogActionListener {

    private Toolbar toolbar;
    private ImageButton btnOpenBack;
    private Toolbar toolbarBack;
    private ImageButton btnBack;
    /**
     * Holds the view with id btnBack, while the btnBack field holds btnBackSecondary; onClick
     * accepts both ids.
     */
    private ImageButton btnMinus;

    private TextView tabTitleTxt;
    private TextView tabNameTxt;
    private CollapsingToolbarLayout toolbarLayoutTab;
    private Toolbar toolbarTab;
    private LinearLayout layoutUserPrivate;


    private Axa_ViewModel axa_viewModel;

    private final String TAG = "WebviewActivity";

    private ConnectBroadcastReceiver connectBroadcastReceiver = new ConnectBroadcastReceiver();

    private FirebaseAnalytics mFirebaseAnalytics;
    private String currentFragment;
    private String webviewFragment;
    /**
     * Taken from the optional "TITLE" extra and may be null. It is shown in the tab header and
     * matched in initContent.
     */
    private String titleContent;

    private Bundle bundle = new Bundle();

    private String fragmentPushed = "";

    private LogedUserData userData;

    /**
     * "callAction" dials its param. "timeOutId" sends the user home, and any other action is
     * ignored.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType dialogType, String action, String param) {
            switch (action) {
                case "callAction":
                    General.dialPhone(param, WebviewActivity.this.getBaseContext());
                    break;
                case "timeOutId":
                    openHome();
                    break;

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityWebview);

        toolbar = findViewById(ItemIds.toolbarTop);
        btnOpenBack = findViewById(ItemIds.btnOpenBack);
        toolbarTab = findViewById(ItemIds.toolbarTab);
        btnBack = findViewById(ItemIds.btnBackSecondary);
        btnMinus = findViewById(ItemIds.btnBack);
        tabTitleTxt = findViewById(ItemIds.namePublicTxt);
        tabNameTxt = findViewById(ItemIds.namePrivateTxt);
        toolbarLayoutTab = findViewById(ItemIds.toolbarLayoutTab);
        toolbarBack = findViewById(ItemIds.toolbarBack);
        layoutUserPrivate = findViewById(ItemIds.layoutUserPrivate);

        ButterKnife.bind(this);
        registerReceiver(connectBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) );

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        axa_viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        String phoneUser = DeviceInfoHelper.getPhoneNumber(this, this);
        if (phoneUser != null) bundle.putString("PHONE_USER", phoneUser);
        bundle.putString("DEVICE", getString(StringResources.device));

        // Read before initContent, which uses its numeroIdentificacion when it records recent
        // activity.
        userData = TimeoutManager.getUserName(this);

        btnMinus.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // Added before initContent pushes the fragment, so that first change also sets up the
        // header.
        getSupportFragmentManager().addOnBackStackChangedListener(this);


        initContent();
    }

    /**
     * Starts the home screen with the AppActions instance as "callback" and
     * FLAG_ACTIVITY_CLEAR_TOP, then finishes this screen.
     */
    private void openHome() {
        Intent i = new Intent(this, NewHomeActivity.class);
        i.putExtra("callback", AppActions.getInstance());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    private void initContent() {
        // Expects intent extras that hold "WEBVIEWURL": null extras throw here, and a null url
        // throws at the String switch below.
        String url = getIntent().getExtras().getString("WEBVIEWURL");
        titleContent = getIntent() != null && getIntent().getExtras() != null
                ? getIntent().getExtras().getString("TITLE") : null;
        // Exact, case-sensitive matches choose only the back-stack name. A URL that matches no
        // case leaves webviewFragment at its previous value, which is null on the first call, so
        // the entry is pushed with a null name.
        switch (url) {
            case "https://clientes.insurer.example/salud":
                webviewFragment = "WebViewFragment";
                break;

            case "https://travel-assistance.example/certificate/generate/insurer":
                webviewFragment = "WebViewFragment";
                break;

            case "https://clientes.insurer.example/web/my-insurer/beneficios":
                webviewFragment = "BenefitFragment";
                break;

            case "https://clientes.insurer.example/descargar-soat":
                webviewFragment = "SoatFragment";
                break;

            case "https://www.insurer.example/RadicadorSiniestros":
                webviewFragment = "SiniestrosFragment";
                break;

        }


        // The fragment class is the same for every URL; only the tag differs.
        onPushNewFragment(WebViewFragment.newInstance(url, titleContent), webviewFragment);

        // Checked in order with case-sensitive contains, so the first match wins. Each match
        // records a fixed label with category "Salud" and the user's id, and only when
        // TimeoutManager reports a logged-in user.
        if (titleContent != null && titleContent.contains("BENEFICIOS")) {
            if (TimeoutManager.isLogedUser(this)) {
                GeneralCore.registerRecentActivity(this,
                        "Mis Beneficios",
                        "Salud",
                        userData.numeroIdentificacion);
            }
        } else if (titleContent != null && titleContent.contains("CONTENIDOS DE SALUD")) {
            if (TimeoutManager.isLogedUser(this)) {
                GeneralCore.registerRecentActivity(this,
                        "Contenido de salud",
                        "Salud",
                        userData.numeroIdentificacion);
            }
        } else if (titleContent != null && titleContent.contains("Certificados")) {
            if (TimeoutManager.isLogedUser(this)) {
                GeneralCore.registerRecentActivity(this,
                        "Asistencia internacional",
                        "Salud",
                        userData.numeroIdentificacion);
            }
        }
    }

    public FirebaseAnalytics getAnalytics() {
        return mFirebaseAnalytics;
    }



    @Override
    public void onDialogButtonClicked(DialogButtonType dialogType, String action, String param) {
        switch (action) {
            default:
                break;
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onPushNewFragment(Fragment fragment, String tag) {
        Log.d(TAG, fragment.getClass().getCanonicalName());
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations( AnimIds.fragmentEnter, AnimIds.fragmentExit)
                .addToBackStack(tag)
                .replace(ItemIds.container, fragment, tag)
                .commit();
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = getSupportFragmentManager();
        // A pop of the last entry leaves no top entry, so the header is left as it is.
        if (fm.getBackStackEntryCount() > 0) {
            currentFragment = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
            General.hideKeyboard(this);

            tabNameTxt.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tabNameTxt.setTextColor(ContextCompat.getColor(this, ColorIds.toolbarForeground));
            // A null title shows as empty text.
            tabNameTxt.setText(titleContent);

            // The collapsing public header gives way to the tab toolbar, which carries the title
            // on the primary color.
            toolbarLayoutTab.setVisibility(View.GONE);
            toolbarTab.setVisibility(View.VISIBLE);

            toolbarBack.setVisibility(View.GONE);
            layoutUserPrivate.setVisibility(View.GONE);
            btnMinus.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, ColorIds.toolbarForeground)));

            toolbarTab.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }


    @Override
    public void onBackPressed() {
        // The default handling runs first, and then the remaining back-stack count decides between
        // popping another entry and finishing.
        super.onBackPressed();
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both back buttons share this listener, so either id leads to the same back handling.
        if (id == ItemIds.btnBack || id == ItemIds.btnBackSecondary) {
            onBackPressed();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so bus events arrive only while resumed.
        App.getInstance().getRepository().getEventBus().register(this);
        registerReceiver(connectBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) );
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().getRepository().getEventBus().unregister(this);
        unregisterReceiver(connectBroadcastReceiver);
    }
}
