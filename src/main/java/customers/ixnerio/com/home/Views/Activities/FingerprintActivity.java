/*
 * Re-checks the stored user's password on the server and, once the server accepts it and a
 * fingerprint scan succeeds, saves encrypted login data for fingerprint sign-in. The login button
 * first checks fingerprint support and the password check, then authenticate sends the stored
 * document type and number with the typed password to the view model. The answer comes back as a
 * String on the app's event bus, which the activity joins only between onResume and onPause.
 * validateAuthResult hides the progress overlay and, on success, opens the biometric prompt, whose
 * success callback ends in saveAndShowFingerprintRoll.
 */
package customers.ixnerio.com.home.Views.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import analytics.events.AnalyticsEvents;
import app.dialog2.BiometricHelper;
import app.dialog2.MessageDialog;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.LogInData;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.enums.DialogButtonType;
import customers.ixnerio.com.home.Util.DialogRollFingerPrint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public class FingerprintActivity extends BaseActivity {

    private ToolbarFragment toolbar;
    private LinearLayout progressLayout;
    private TextInputEditText passwordInput;
    private Button loginButton, closeButton;
    private BiometricHelper biometricHelper;
    /**
     * Starts false and is set by validateInput, which the password field's watcher calls after
     * each edit, so a login tap before any typing does nothing.
     */
    private boolean passwordValid;
    private FirebaseAnalytics analytics;
    private Axa_ViewModel viewModel;
    /**
     * Built in onCreate and handed to a new prompt each time the server accepts the password.
     */
    private BiometricPrompt.AuthenticationCallback authCallback;

    /**
     * The menu icon is set to a close glyph in onCreate and this handler closes the screen; the
     * other toolbar events are ignored.
     */
    private OnToolbarAction toolbarListener = new OnToolbarAction() {
        @Override
        public void onMenuButtonClick() {

        }

        @Override
        public void onUserMenuClick() {
            finish();
        }

        @Override
        public void onInfoClick() {

        }

        @Override
        public void onUserSessionClick() {

        }

        @Override
        public void onNotificationClick() {

        }
    };

    private TextWatcherInterface textChangeListener = new TextWatcherInterface() {

        @Override
        public void onTextChange(EditText editText) {
            validateInput();
        }
    };

    /**
     * Used for the no-internet dialog; it only asserts that the button text is non-null, throwing
     * NullPointerException otherwise, and leaves the screen as it is.
     */
    private DialogWindowInterface dialogListener = new DialogWindowInterface() {

        @Override
        public void onDialogButtonClicked(DialogButtonType type, String text, String id) {
            Objects.requireNonNull(text);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityFingerprint);
        closeButton = findViewById(ViewIds.fingerprintCancelButton);
        loginButton = findViewById(ViewIds.fingerprintLoginButton);
        passwordInput = findViewById(ViewIds.fingerprintPasswordInput);
        progressLayout = findViewById(ViewIds.fingerprintProgressLayout);
        // A click listener makes the overlay consume taps, so the controls behind it can't be
        // pressed while a request is in flight.
        progressLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
        viewModel = new ViewModelProvider(FingerprintActivity.this).get(Axa_ViewModel.class);
        analytics = FirebaseAnalytics.getInstance(FingerprintActivity.this);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without usable fingerprint hardware a message is shown whatever was typed; with
                // it, an empty password makes the tap do nothing.
                if (biometricHelper.hasFingerprintHardware() && biometricHelper.isAvailable()) {

                    if (passwordValid)
                        authenticate();

                } else
                    showMessageDialog(FingerprintActivity.this, FingerprintActivity.this, getString(StringIds.fingerprintUnavailable));
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateInput();
            }
        });
        // The cast assumes the layout hosts a ToolbarFragment under this id.
        toolbar = (ToolbarFragment) getSupportFragmentManager().findFragmentById(ViewIds.toolbarFragment);
        toolbar.init(toolbarListener);
        toolbar.setMenuIconText(getResources().getString(R.string.icon_close));
        // Created after the login listener is attached, which works because that listener reads it
        // only when tapped.
        biometricHelper = new BiometricHelper(FingerprintActivity.this);
        authCallback = new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errCode, CharSequence errString) {
                super.onAuthenticationError(errCode, errString);
                // Each outcome is posted with runOnUiThread so the dialog work runs on the main
                // thread, whatever thread the prompt calls back on.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showMessageDialog(FingerprintActivity.this, FingerprintActivity.this, getString(StringIds.fingerprintError));
                    }
                });
            }

            // A rejected finger and a hard error both show the same fingerprintError message.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showMessageDialog(FingerprintActivity.this, FingerprintActivity.this, getString(StringIds.fingerprintError));
                    }
                });
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // A JSON error is only printed; since it is thrown before the dialog is
                        // created, the roll dialog is not shown in that case.
                        try {
                            saveAndShowFingerprintRoll();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        LogedUserData logedUserData = TimeoutManager.getUserName(FingerprintActivity.this);

        // Logs a screen-visit analytics event tagged with the stored user's data as soon as the
        // screen is created.
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.fingerprintRegistration, null, logedUserData);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so validateAuthResult receives results only
        // while the screen is in the foreground.
        App.getInstance().getRepository().getBus().unregister(FingerprintActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(FingerprintActivity.this);
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Empty text marks the password invalid: the field gets a red border and the login button an
     * outlined style. Any other text gives a gray rounded border and a filled primary-color
     * button. Only emptiness is checked, so a single space counts as valid.
     */
    public boolean validateInput() {
        passwordValid = true;

        if (passwordInput.getText().toString().isEmpty()) {
            passwordValid = false;
            passwordInput.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        } else
            passwordInput.setBackground(getResources().getDrawable(R.drawable.background_border_gray_fill_empty_rounded));

        if (passwordValid) {

            loginButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            loginButton.setTextColor(getResources().getColor(R.color.White));

        } else {

            loginButton.setBackground(getResources().getDrawable(R.drawable.background_blue_border_button));
            loginButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        return passwordValid;
    }

    /**
     * Offline, nothing is sent and a no-internet dialog appears. Online, the progress overlay is
     * shown and stays until validateAuthResult hides it.
     */
    private void authenticate() {
        GeneralCore.hideSoftKeyboard(FingerprintActivity.this);

        if (GeneralCore.isNetworkAvailable(FingerprintActivity.this)) {
            progressLayout.setVisibility(View.VISIBLE);
            // Document type and number come from the stored user, not from input, so only the
            // password is typed on this screen.
            LogedUserData userData = TimeoutManager.getUserName(FingerprintActivity.this);
            LogInData logInData = new LogInData();
            logInData.ambiente = 3;
            logInData.idAplicacion = "APPLICATION_ID_PLACEHOLDER";

            // A stored type of "NI" is sent as "NIT" and any other type unchanged. userData and
            // its tipoIdentificacion must be non-null here.
            if (userData.tipoIdentificacion.equals("NI"))
                logInData.sTipDoc = "NIT";
            else
                logInData.sTipDoc = userData.tipoIdentificacion;
            logInData.sNroDoc = userData.numeroIdentificacion;
            logInData.sContrasena = passwordInput.getText().toString();
            // Nothing is returned; the outcome arrives later as a String on the event bus and is
            // handled by validateAuthResult.
            viewModel.postAuthentication(logInData);

        } else
            GeneralCore.showDialog(FingerprintActivity.this, FingerprintActivity.this, getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
    }

    // Stores the encrypted credentials used for fingerprint login
    private void saveAndShowFingerprintRoll() throws JSONException {
        // Each credential is encrypted separately with GeneralCore.encryptAES, while the save date
        // stays plain text in day-month-year form under the device locale. The whole object is
        // then saved as one JSON string. The password is read from the field at this point, not
        // from the request sent earlier.
        LogedUserData userName = TimeoutManager.getUserName(FingerprintActivity.this);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PAXACOLPATRIA", GeneralCore.encryptAES(passwordInput.getText().toString()));
        jsonObject.put("UAXACOLPATRIA", GeneralCore.encryptAES(userName.numeroIdentificacion));
        jsonObject.put("TDAXACOLPATRIA", GeneralCore.encryptAES(userName.tipoIdentificacion));
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatFecha = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        jsonObject.put("FSAXACOLPATRIA", formatFecha.format(date));
        GeneralCore.saveUserLoginData(FingerprintActivity.this, jsonObject.toString());

        DialogRollFingerPrint dialog = DialogRollFingerPrint.newInstance();
        dialog.setUserName("");
        dialog.setFallbackMode(true);
        dialog.show(getSupportFragmentManager(), "fingerroll");
    }

    /**
     * Windows taller than wide get a full-width dialog and the rest half-width: a 1080x1920 decor
     * view gives width 1080, and a 1920x1080 one gives 960. With a null activity the dialog keeps
     * its default size. Tapping outside never closes it.
     */
    public static void showMessageDialog(Context context, Activity activity, String message) {
        MessageDialog dialogMessage = new MessageDialog(context, activity);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        if (activity != null) {

            int width = activity.getWindow().getDecorView().getWidth();

            if (activity.getWindow().getDecorView().getHeight() > width)
                params.width = activity.getWindow().getDecorView().getWidth();
            else
                params.width = activity.getWindow().getDecorView().getWidth() / 2;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogMessage.getWindow().setAttributes(params);
        }
        dialogMessage.showActionMessage(message);
        dialogMessage.setCanceledOnTouchOutside(false);
        dialogMessage.show();
    }

    /**
     * Called by the bus with the login result. result must not be null, since a switch on a null
     * String throws NullPointerException. The overlay is hidden for every result, and an unlisted
     * one changes nothing else.
     */
    @Subscribe
    public void validateAuthResult(String result) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);

                switch (result) {

                    // Password accepted: opens the fingerprint prompt, whose callback does the
                    // saving.
                    case "LOGIN_OK":
                        BiometricPrompt.PromptInfo promptInfo = biometricHelper.buildPromptInfo();
                        biometricHelper.createPrompt(FingerprintActivity.this, authCallback).authenticate(promptInfo);
                        break;

                    // Falls through, so a password result and a failure show the same
                    // invalid-password text; the locked result below shows it too.
                    case "POST_AUTH_PASSWD":

                    case "POST_AUTH_FAIL":
                        showMessageDialog(FingerprintActivity.this, FingerprintActivity.this, "Contraseña inválida, por favor verificala e intenta nuevamente.");
                        break;

                    // An auth error is reported with the general no-internet text.
                    case "POST_AUTH_ERROR":
                        showMessageDialog(FingerprintActivity.this, FingerprintActivity.this, getResources().getString(R.string.general_no_internet));
                        break;

                    case "POST_AUTH_LOCKED":
                        showMessageDialog(FingerprintActivity.this, FingerprintActivity.this, "Contraseña inválida, por favor verificala e intenta nuevamente.");
                        break;

                }
            }
        });
    }

}
