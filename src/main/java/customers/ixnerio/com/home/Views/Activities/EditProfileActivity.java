/*
 * Hosts the profile-editing screens and handles the password-change round trip. onCreate shows
 * EditProfileFragment, and later screens are pushed through onPushNewFragment, each replacing the
 * container and adding a back-stack entry. changePassword shows the loading overlay and hands a
 * request to the view model. The outcome comes back as a String event on the repository bus and
 * reaches validateRequestResults, which hides the overlay and maps the code to a dialog. The bus
 * registration made in onCreate must be matched by the unregister in onDestroy.
 */
package customers.ixnerio.com.home.Views.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.ChangePassword;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.Usuario;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Fragments.ChangePasswordFragment;
import customers.ixnerio.com.home.Views.Fragments.EditProfileFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog2.MessageDialog;
import analytics.events.AnalyticsEvents;

public class EditProfileActivity extends BaseActivity implements OnPushingNewFragmentListener {

    /**
     * Scoped to this activity by ViewModelProvider, so it survives configuration changes; it sends
     * the password-change request.
     */
    private Axa_ViewModel viewModel;

    private FrameLayout frameLayout;
    /**
     * Overlay shown by changePassword and hidden again only when validateRequestResults receives a
     * result.
     */
    private LinearLayout loadingLayout;
    private ToolbarFragment toolbarFragment;

    private FirebaseAnalytics analytics;
    /**
     * The logged-in user read once at creation; used as context for the analytics event in
     * showChangePasswordFragment.
     */
    private LogedUserData userData;

    private final String tag = EditProfileActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(homeresources.LayoutIds.editProfileLayout);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        frameLayout = findViewById(homeresources.ViewIds.fragmentContainer);
        loadingLayout = findViewById(homeresources.ViewIds.loadingLayout);

        toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(homeresources.ViewIds.toolbarFragment);
        // The toolbar fragment is looked up in the layout rather than created, so init must run
        // here before any toolbar click can reach toolbarAction.
        toolbarFragment.init(toolbarAction);
        toolbarFragment.setMenuIconText(getResources().getString(R.string.icon_close));


        analytics = FirebaseAnalytics.getInstance(this);
        userData = TimeoutManager.getUserName(this);
        // The first fragment is pushed with addToBackStack too, which is why onBackPressed
        // finishes instead of popping when only one entry remains.
        showEditProfileFragment();
        if (App.getInstance().getRepository() != null) {
            App.getInstance().getRepository().getBus().register(this);
        }

    }

    private void showEditProfileFragment () {

        onPushNewFragment(new EditProfileFragment(), EditProfileFragment.class.getSimpleName());
    }

    /**
     * Only onUserMenuClick acts: the close icon set in onCreate finishes the activity; the other
     * toolbar callbacks do nothing on this screen.
     */
    private OnToolbarAction toolbarAction = new OnToolbarAction() {
        @Override
        public void onMenuButtonClick() {

        }

        @Override
        public void onUserMenuClick() {
            finish();
        }

        @Override
        public void onUserSessionClick() {

        }

        @Override
        public void onInfoClick() {

        }

        @Override
        public void onNotificationClick() {

        }
    };

    private void showErrorDialog(String message) {
        MessageDialog dialog = new MessageDialog(this, this);

        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        // Example: a decor view 1080 wide and 1920 tall gives a 1080 dialog width; 1920 wide and
        // 1080 tall gives 960.
        int width = this.getWindow().getDecorView().getWidth();

        // Full width in portrait, half width in landscape
        if (this.getWindow().getDecorView().getHeight() > width) {
            wlp.width = this.getWindow().getDecorView().getWidth();
        } else {
            wlp.width = this.getWindow().getDecorView().getWidth() / 2;
        }

        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wlp);

        dialog.showActionMessage(message);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    /**
     * Unlike showErrorDialog, the dialog's button closes the whole activity, so it is used only
     * once the password change succeeded.
     */
    private void showMessageDialogWithExit(String message) {

        View.OnClickListener exitClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        MessageDialog dialog = new MessageDialog(this, this, exitClick);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        int width = this.getWindow().getDecorView().getWidth();

        if (this.getWindow().getDecorView().getHeight() > width) {
            wlp.width = this.getWindow().getDecorView().getWidth();
        } else {
            wlp.width = this.getWindow().getDecorView().getWidth() / 2;
        }

        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wlp);

        // showMessage is used here while showErrorDialog calls showActionMessage, so the two
        // dialogs render their text differently.
        dialog.showMessage(message);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    public void changePassword(String newPassword, String oldPassword){
        loadingLayout.setVisibility(View.VISIBLE);
        // The user is read again at call time instead of using the field set in onCreate; only the
        // identification number and type are copied into the request.
        LogedUserData userData = TimeoutManager.getUserName(this);
        ChangePassword changePassword = new ChangePassword();
        Usuario usuario = new Usuario();
        usuario.setNumeroIdentificacion(userData.numeroIdentificacion);
        usuario.setTipoIdentificacion(userData.tipoIdentificacion);
        changePassword.setUsuario(usuario);
        changePassword.setSNueva(newPassword);
        changePassword.setSAnterior(oldPassword);
        // Nothing is returned here; the answer arrives later as a bus event handled by
        // validateRequestResults.
        viewModel.postChangePassword(changePassword, getBaseContext());
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public void showChangePasswordFragment () {

        onPushNewFragment(new ChangePasswordFragment(), ChangePasswordFragment.class.getSimpleName());
        // The screen-visit event is logged after the fragment transaction is committed, tagged
        // with the user data cached in onCreate.
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.changePassword, null, userData);

    }

    @Override
    public void onBackPressed() {

        // Example: after opening change-password the count is 2, so back pops to the profile form;
        // with only the initial entry the count is 1 and the activity finishes rather than leaving
        // an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Register and unregister are guarded by the same check so the bus calls stay paired. Otto
        // rejects registering the same object twice. Results posted while the screen is paused
        // still reach this activity.
        if (App.getInstance().getRepository() != null) {
            App.getInstance().getRepository().getBus().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPushNewFragment(Fragment fragment, String tag) {
        // this.tag is the class-name field, not the tag parameter, which is used as both the
        // back-stack name and the fragment tag.
        Log.d(this.tag, fragment.getClass().getCanonicalName());
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(tag)
                .replace(homeresources.ViewIds.fragmentContainer, fragment, tag)
                .commit();
    }

    // Receives the change-password result from the event bus
    @Subscribe
    public void validateRequestResults(String response) {
        // Posting to the main looper lets the dialog and visibility changes run on the UI thread
        // whichever thread delivered the bus event.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                final SharedPreferences prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                // If the stored list is missing, fails to parse, or has no "update_pass" object,
                // jsonObject stays null. Every coded error response then falls back to the
                // generic message.
                String value = prefs.getString("ERROR_MENSSAGES_LIST", getString(homeresources.StringIds.genericErrorMessage));

                JSONObject jsonObject = null;
                try {
                    JSONObject obj = new JSONObject(value);
                    // The "update_pass" object maps the digit after "CHANGE_PASSWORD_" to a
                    // message, e.g. "CHANGE_PASSWORD_3" reads key "3".
                    jsonObject = obj.optJSONObject("update_pass");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                switch (response) {
                    // The success text is fixed. It is shown whether or not the "update_pass"
                    // table loaded.
                    case "CHANGE_PASSWORD_0":
                        showMessageDialogWithExit("La contraseña se ha modificado correctamente");

                        break;
                    case "CHANGE_PASSWORD_1":
                        if(jsonObject != null){
                            // If the table loaded but lacks this digit, optString yields an empty
                            // string rather than the generic message.
                            showErrorDialog(jsonObject.optString("1"));
                        }else {
                            showErrorDialog(getString(homeresources.StringIds.genericErrorMessage));
                        }
                        break;
                    case "CHANGE_PASSWORD_2":
                        if(jsonObject != null){
                            showErrorDialog(jsonObject.optString("2"));
                        }else {
                            showErrorDialog(getString(homeresources.StringIds.genericErrorMessage));
                        }
                        break;
                    case "CHANGE_PASSWORD_3":
                        if(jsonObject != null){
                            showErrorDialog(jsonObject.optString("3"));
                        }else {
                            showErrorDialog(getString(homeresources.StringIds.genericErrorMessage));
                        }
                        break;
                    case "CHANGE_PASSWORD_4":
                        if(jsonObject != null){
                            showErrorDialog(jsonObject.optString("4"));
                        }else {
                            showErrorDialog(getString(homeresources.StringIds.genericErrorMessage));
                        }
                        break;
                    case "CHANGE_PASSWORD_5":
                        if(jsonObject != null){
                            showErrorDialog(jsonObject.optString("5"));
                        }else {
                            showErrorDialog(getString(homeresources.StringIds.genericErrorMessage));
                        }
                        break;
                    case "CHANGE_PASSWORD_6":
                        if(jsonObject != null){
                            showErrorDialog(jsonObject.optString("6"));
                        }else {
                            showErrorDialog(getString(homeresources.StringIds.genericErrorMessage));
                        }
                        break;
                    case "CHANGE_PASSWORD_7":
                        if(jsonObject != null){
                            showErrorDialog(jsonObject.optString("7"));
                        }else {
                            showErrorDialog(getString(homeresources.StringIds.genericErrorMessage));
                        }
                        break;
                    case "CHANGE_PASSWORD_FAIL":
                        showErrorDialog(getString(homeresources.StringIds.genericErrorMessage));
                        break;
                    // Any unknown code reaches this branch, the same as CHANGE_PASSWORD_FAIL.
                    default:
                        showErrorDialog(getString(homeresources.StringIds.genericErrorMessage));
                        break;
                }
            }
        });
    }

}
