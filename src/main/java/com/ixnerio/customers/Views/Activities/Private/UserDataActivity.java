/*
 * Shows the signed-in user's names in a fragment, and closes the screen when no stored user record
 * exists. onCreate binds the views, registers a connectivity receiver, collects device extras and
 * then calls loadLoggedUser. loadLoggedUser takes the first stored record and pushes
 * UserDataFragment through onPushNewFragment. Each back stack change triggers onBackStackChanged,
 * which restyles the toolbars. onResume and onPause register and unregister the event bus and the
 * receiver as a pair.
 */
package com.ixnerio.customers.Views.Activities.Private;

import android.content.Intent;
import android.content.IntentFilter;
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
import com.ixnerio.customers.Views.Fragments.Login.UserDataFragment;
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver;
import com.ixnerio.customers.Views.Util.DeviceInfoHelper;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;

import java.util.List;
import java.util.Objects;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

public class UserDataActivity extends BaseActivity implements FragmentInteractionListener,
        FragmentManager.OnBackStackChangedListener, View.OnClickListener, DialogActionListener {

    /***
     *
     * Atributos
     *
     */

    private final String TAG = "UserDataActivity";
    /**
     * Stays null until loadLoggedUser finds a stored record; if it is still null after that
     * lookup, the activity finishes.
     */
    private LogedUserData logedUserData = null;
    private Toolbar toolbar;
    private ImageButton bottomLeftButton;
    private Toolbar toolbarResumen;
    private ImageButton bottomRightRosette;
    private ImageButton bottomRightWallet;
    private TextView toolbarTitle;
    private TextView toolbarResumenText;
    private CollapsingToolbarLayout collapse_toolbar;
    private Toolbar secondaryToolbar;
    /**
     * Name of the top back stack entry, refreshed in onBackStackChanged; it equals the tag passed
     * to onPushNewFragment.
     */
    private String nameFragment;
    private Axa_ViewModel viewModel;
    private LinearLayout tabsFooter;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Connectivity receiver; registered in onCreate and in onResume, unregistered in onPause.
     */
    private ConnectBroadcastReceiver receiver = new ConnectBroadcastReceiver();
    /**
     * Gets PHONE_USER, only when a number is available, and DEVICE during onCreate.
     */
    private Bundle extras = new Bundle();
    private String nombre = "";


    /***
     *
     * Métodos Heredados
     *
     */

    @Override
    public void onDialogButtonClicked(DialogButtonType type, String ids, String data) {

        switch (ids) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityUserData);
        ButterKnife.bind(this);

        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        toolbar = (Toolbar) findViewById(ItemIds.toolbar);
        bottomLeftButton = (ImageButton) findViewById(ItemIds.bottomLeftButton);
        toolbarResumen = (Toolbar) findViewById(ItemIds.toolbarResumen);
        bottomRightRosette = (ImageButton) findViewById(ItemIds.bottomRightRosette);
        bottomRightWallet = (ImageButton) findViewById(ItemIds.bottomRightWallet);
        toolbarTitle = (TextView) findViewById(ItemIds.toolbarTitle);
        toolbarResumenText = (TextView) findViewById(ItemIds.toolbarResumenText);
        collapse_toolbar = (CollapsingToolbarLayout) findViewById(ItemIds.collapseToolbar);
        secondaryToolbar = (Toolbar) findViewById(ItemIds.secondaryToolbar);
        tabsFooter = (LinearLayout) findViewById(ItemIds.tabsFooter);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The provider is scoped to this activity, so the same ViewModel instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        // The phone number can be null, for example when it is unavailable, so the key is added
        // only when a value exists.
        String telefono = DeviceInfoHelper.getPhoneNumber(this, this);
        if (telefono != null) {
            extras.putString("PHONE_USER", telefono);
        }

        extras.putString("DEVICE", getString(StringResources.deviceName));

        bottomRightWallet.setOnClickListener(this);
        bottomRightRosette.setOnClickListener(this);

        // Registering before loadLoggedUser means the first fragment push also reaches
        // onBackStackChanged and styles the toolbars.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // May call finish(), so nothing that needs the screen to stay open should run after this.
        loadLoggedUser();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the options menu is empty.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves menu item handling unconsumed.
        return false;
    }

    @Override
    public void onBackStackChanged() {

        // Returns early when the back stack is empty; otherwise the top entry sits at count - 1,
        // e.g. index 1 when two entries exist.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        nameFragment = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

        // The keyboard is hidden on every fragment change, so a field focused in the previous
        // fragment does not keep it open.
        General.hideKeyboard(this);

        // The same styling is applied whatever nameFragment holds: collapsing toolbar shown,
        // summary and secondary toolbars hidden, footer tabs hidden.
        toolbarResumenText.setBackgroundColor(getResources().getColor(DrawableIds.toolbarBackground));
        toolbarResumenText.setTextColor(getResources().getColor(DrawableIds.toolbarText));
        toolbarResumen.setBackgroundColor(getResources().getColor(DrawableIds.toolbarBackground));
        // setDisplayShowTitleEnabled(false) suppresses the action bar's own title, so only
        // toolbarTitle shows text.
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        toolbarTitle.setText(getString(StringResources.userDataTitle));
        collapse_toolbar.setVisibility(View.VISIBLE);
        toolbarResumen.setVisibility(View.GONE);
        secondaryToolbar.setVisibility(View.GONE);
        bottomLeftButton.setVisibility(View.VISIBLE);
        tabsFooter.setVisibility(View.GONE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onBackPressed() {
        // The count below is read before any entry is popped.

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // With two or more entries the top one is popped; with one entry (only the user data
            // fragment) the activity finishes instead of leaving an empty container. For example,
            // count 1 leads to finish().
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onPushNewFragment(Fragment fragment, String nombreFragment) {

        Log.d(TAG, fragment.getClass().getCanonicalName());

        switch (nombreFragment) {

        }

        // replace removes the container's current fragment. The back stack name and the tag are
        // both nombreFragment, which is what onBackStackChanged reads back.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                AttrIds.enterAnim,
                AttrIds.exitAnim)
                .addToBackStack(nombreFragment)
                .replace(ItemIds.fragmentContainer,
                        fragment,
                        nombreFragment)
                .commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so events are only delivered
        // while the activity is in the foreground.
        App.getInstance().getRepository().getEventBus().unregister(this);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ItemIds.bottomRightWallet:

                break;
        }

    }


    /***
     *
     * Métodos Instanciados
     *
     */

    private void loadLoggedUser() {
        // Only the first element of the returned list is used.
        List<LogedUserData> data = viewModel.getStoredHeadquarters();
        if (data != null && data.size() > 0) {
            logedUserData = data.get(0);
            showUserDataFragment();
        }
        // Covers both a null list and an empty list: in either case logedUserData stays null and
        // the screen closes.
        if (logedUserData == null) {
            finish();
        }
    }

    private void showUserDataFragment() {
        Fragment fragment = UserDataFragment.newInstance();
        Bundle args = new Bundle();
        // The fragment receives the user's names through its arguments under the keys NOMBRES and
        // APELLIDOS.
        args.putString("NOMBRES", logedUserData.nombres);
        args.putString("APELLIDOS", logedUserData.apellidos);
        fragment.setArguments(args);
        onPushNewFragment(fragment, "userDataFragment");
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task;
        // finish() then drops this one too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private DialogActionListener timeoutListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType type, String id, String message) {
            // Only the "timeOutId" button opens MainActivity; any other id is ignored.
            switch (id) {
                case "timeOutId":
                    openMainActivity();
                    break;
            }
        }

    };

}
