/*
 * Runs the final sign-up step: the user sets and confirms a password and a mobile number, requests
 * an SMS code, enters it, accepts the terms and finishes the account through RegistryActivity.
 * TextWatchers on the four inputs recolour each field and keep four flags (phoneValid,
 * confirmPhoneValid, passwordMatch, confirmPasswordValid), which together enable or disable the
 * send-code button. That button's click passes the number and password to the activity, and the
 * public static showOtpStep swaps in the code widgets and starts a five-minute countdown. The
 * typed code is compared with the Base64-decoded code held by GeneralCore.getOTP. On success the
 * form is hidden and refreshDocumentLayout shows the terms and data-treatment checks that suit the
 * document type. Views and several values sit in static fields so that static methods can drive
 * the screen, which means onCreateView must have run before any of those methods is called.
 */
package customers.ixnerio.com.auth.Views.Fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.dialog.DialogHelper;
import app.dialog.MaskedPasswordTransformation;
import app.dialog.NoSpaceInputFilter;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.auth.Views.Util.DialogTratamientoDatos;
import customers.ixnerio.com.auth.Views.Util.OtpSmsValidateItem;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.RegistarUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Otp.PostOtpCredentialsResponse;
import customers.ixnerio.com.core.Views.Components.ButtonIAMItem;
import customers.ixnerio.com.core.Views.Interfaces.OnOTPValidate;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.PopupInfoDocument;
import customers.ixnerio.com.core.util.animations.AnimationsUtils;

import icons.DrawableRes;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static methods such as showOtpStep, refreshDocumentLayout and cancelOtpTimer reach the views
 * only through the static fields below, so those fields always point at the views of the most
 * recently inflated instance.
 */
public class FormularyPasswordFragment extends Fragment {
    /**
     * Assigned in bindViews rather than loadObjects, so the static password inputs stay null until
     * bindViews has run.
     */
    private static TextInputEditText passwordField;
    private static TextInputEditText confirmPasswordField;
    private TextInputLayout passwordLayout;
    private static TextView passwordErrorText;
    private static ImageView passwordIcon;
    private static ImageView confirmPasswordIcon;
    private static TextInputEditText phoneField;
    private static TextInputEditText confirmPhoneField;
    private static ButtonIAMItem sendCodeButton;
    private static ButtonIAMItem finishButton;
    private static TextInputLayout phoneLayout;
    private static TextInputLayout confirmPhoneLayout;
    private static AppCompatTextView otpTitleText;
    private static OtpSmsValidateItem otpValidateItem;
    private static TextView timerLabel, timerText, resendLabel, sendCodeText;
    private static TextView termsText;
    private static CheckBox termsCheck;
    private static CheckBox dataTreatmentCheck;
    private static TextView dataTreatmentText;
    private static TextInputLayout confirmPasswordLayout;
    private static LinearLayout phoneContainer;
    private static LinearLayout confirmPhoneContainer;
    private static LinearLayout confirmPasswordContainer;
    private static LinearLayout passwordContainer;
    private static ImageView phoneIcon;
    private static ImageView confirmPhoneIcon;
    private static ConstraintLayout otpContainer;
    /**
     * Holds only the newest countdown started by startOtpTimer; cancelOtpTimer stops it and sets
     * the field back to null.
     */
    private static CountDownTimer otpTimer;
    RegistarUserRequest registerUserRequest = new RegistarUserRequest();
    private TextView infoText;
    private TextView titleText;
    private static AppCompatTextView helpLinkText;
    /**
     * Guard for the data-treatment checkbox listener: while it is false, programmatic setChecked
     * calls return early instead of opening the dialog again.
     */
    private boolean termsEnabled = true;
    /**
     * PDF shown by the terms link; setupTermsLinks opens it in a PDF viewer, or in a browser
     * viewer when no app can handle the PDF type.
     */
    String termsUrl = "https://clients.insurer.example/documents/41258/18604930/Terminos%20y%20Condiciones%20APP.pdf";
    private AppCompatTextView upperRuleText, lowerRuleText, digitRuleText, symbolRuleText, lengthRuleText;
    private static PopupInfoDocument infoPopup;
    private ImageView infoIcon;
    private ConstraintLayout formLayout;
    private LinearLayout passwordRulesLayout;
    /**
     * Read from the activity's getSecondLastName in onCreateView. The string "NIT" selects the
     * company branch in refreshDocumentLayout, otpClickListener and validateDataTreatment.
     */
    private static String documentType;
    /**
     * Latest text of the password input, written by the password watcher through setPassword and
     * read back through getPassword.
     */
    private String password;
    boolean passwordHasFocus = false;
    /**
     * phoneValid is set by the phone watcher and by validatePhoneFields; confirmPhoneValid is set
     * by the confirm-phone watcher and by validatePhonesMatch. Both feed updateSubmitButton.
     */
    boolean phoneValid;
    boolean confirmPhoneValid;
    boolean confirmPasswordHasFocus = false;
    /**
     * Starts as the pattern loaded in bindViews, but validatePasswordMatch replaces it with the
     * confirmed password text when the two fields match. sendCodeClickListener then passes that
     * value to RegistryActivity.setPassword.
     */
    private String passwordRegex;


    private TextView phoneErrorText;
    private TextView passwordMessageText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflates the layout, then wires the info popup before loadObjects, because loadObjects
        // attaches the info icon's click listener that toggles this popup.
        final View view = inflater.inflate(LayoutIds.CONFIRM_ACCOUNT, container, false);
        infoIcon = view.findViewById(ViewIds.INFO_ICON);
        infoPopup = view.findViewById(ViewIds.INFO_POPUP);
        final ViewGroup viewRoot = container;
        infoPopup.setTransitionManager(viewRoot, AnimationsUtils.getCircularTransition(infoPopup, 600, 1));
        // Order matters: loadObjects finds the phone fields and buttons that bindViews later
        // passes to setupSecureField, and bindViews installs the watchers that depend on both sets
        // of views.
        loadObjects(view);
        bindViews(view);
        // Read after the views are bound; no watcher uses documentType during setup, so reading it
        // last causes no problem.
        documentType = ((RegistryActivity) requireActivity()).getSecondLastName();
        return view;
    }

    /**
     * Finds the phone, code, terms and button views, attaches the click listeners, builds the two
     * link texts and applies any queued code. It must run before bindViews.
     */
    public void loadObjects(@NonNull View view){
        phoneField = view.findViewById(ViewIds.PHONE_INPUT);
        confirmPhoneField = view.findViewById(ViewIds.CONFIRM_PHONE_INPUT);
        sendCodeButton = view.findViewById(ViewIds.SEND_CODE_BUTTON);
        otpTitleText = view.findViewById(ViewIds.OTP_TITLE);
        otpValidateItem = view.findViewById(ViewIds.OTP_VALIDATE_ITEM);
        timerLabel = view.findViewById(ViewIds.TIMER_LABEL);
        timerText = view.findViewById(ViewIds.TIMER_TEXT);
        resendLabel = view.findViewById(ViewIds.RESEND_LABEL);
        sendCodeText = view.findViewById(ViewIds.SEND_CODE_TEXT);
        termsCheck = view.findViewById(ViewIds.TERMS_CHECK);
        termsText = view.findViewById(ViewIds.TERMS_TEXT);
        dataTreatmentCheck = view.findViewById(ViewIds.DATA_TREATMENT_CHECK);
        dataTreatmentText = view.findViewById(ViewIds.DATA_TREATMENT_TEXT);
        finishButton = view.findViewById(ViewIds.FINISH_BUTTON);
        titleText = view.findViewById(ViewIds.TITLE_TEXT);
        phoneErrorText = view.findViewById(ViewIds.PHONE_ERROR_TEXT);
        otpContainer = view.findViewById(ViewIds.OTP_CONTAINER);
        infoText = view.findViewById(ViewIds.INFO_TEXT);
        helpLinkText = view.findViewById(ViewIds.HELP_LINK_TEXT);
        phoneContainer = view.findViewById(ViewIds.PHONE_CONTAINER);
        confirmPhoneContainer = view.findViewById(ViewIds.CONFIRM_PHONE_CONTAINER);
        confirmPasswordContainer = view.findViewById(ViewIds.CONFIRM_PASSWORD_CONTAINER);
        passwordContainer = view.findViewById(ViewIds.PASSWORD_CONTAINER);
        phoneIcon = view.findViewById(ViewIds.PHONE_ICON);
        confirmPhoneIcon = view.findViewById(ViewIds.CONFIRM_PHONE_ICON);
        formLayout = view.findViewById(ViewIds.FORM_LAYOUT);
        phoneLayout = view.findViewById(ViewIds.PHONE_LAYOUT);
        confirmPhoneLayout = view.findViewById(ViewIds.CONFIRM_PHONE_LAYOUT);
        passwordLayout = view.findViewById(ViewIds.PASSWORD_LAYOUT);
        confirmPasswordLayout = view.findViewById(ViewIds.CONFIRM_PASSWORD_LAYOUT);
        sendCodeButton.setButtonText("Enviar código");
        // The send-code button starts in its inactive state; only updateSubmitButton enables it,
        // once all four field flags are true.
        sendCodeButton.changeButtonStatus(false,true);
        // The button and the resend text share the same listener, so a resend repeats the full
        // check-and-send flow.
        sendCodeButton.setOnClickListener(this.sendCodeClickListener);
        otpValidateItem.setOnClickListener(this.otpClickListener);
        // bindViews, which runs after this method, calls setupOtpCallback and passes a second
        // callback to setCallback on the same item.
        otpValidateItem.setCallback(this.otpValidateCallback);
        finishButton.setOnClickListener(this.finishClickListener);
        sendCodeText.setOnClickListener(this.sendCodeClickListener);
        // The resend text stays unclickable until the countdown's onFinish calls enableResendText.
        sendCodeText.setClickable(false);

        setupTermsLinks();
        // Builds the help text with a clickable, bold, non-underlined span that opens the FAQ page
        // in the browser.
        String fullText = this.getResources().getString(StringIds.HELP_LINK);
        SpannableString spannableString = new SpannableString(fullText);
        SpannableString spannableStringWithoutLink = new SpannableString(spannableString);
        String linkText = "Haz Clic Aquí";
        // The HELP_LINK string must contain "Haz Clic Aquí" exactly. If it does not, indexOf
        // returns -1 and setSpan throws on the negative start.
        int start = spannableString.toString().indexOf(linkText);
        spannableStringWithoutLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.insurer.example/preguntas-frecuentes-portal-clientes"));
                widget.getContext().startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
                // Uses the same link colour as the terms link, so the two links look alike.
                ds.setColor(getResources().getColor(R.color.AzulAXAv1));
            }

        }, start, start + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helpLinkText.setText(spannableStringWithoutLink);
        // LinkMovementMethod is what lets a tap on a ClickableSpan reach its onClick; the
        // transparent highlight hides the tap background.
        helpLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        helpLinkText.setHighlightColor(Color.TRANSPARENT);
        helpLinkText.setEnabled(true);
        // Aplicar el código OTP pendiente, si lo hay
        if (pendingOtpCode != null){
            // Fills the code item with a code queued before the views existed, then clears the
            // queue so the code is applied only once.
            otpValidateItem.fillCode(pendingOtpCode);
            pendingOtpCode = null;
        }

        infoIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                infoPopup.changeVisibility();
            }
        });
    }

    /**
     * On click: when the passwords match and the phones are valid, it hands the password to the
     * activity and then decides how to reach the number. If the first stored enrollment has no
     * mobile, or its mobile differs from the typed one, the activity validates the number first.
     * If the mobiles are equal, an OTP is sent straight away.
     */
    private View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
        String value = "1";
        @Override
        public void onClick(View v) {
            // Both validators also repaint their fields and refresh the send button. The && means
            // validatePhoneFields is skipped when the passwords do not match.
            if (validatePasswordMatch() && validatePhoneFields()) {
                String validateDataCellphone;
                // Only the first enrollment is consulted. A null or empty list is treated the same
                // as an enrollment with no mobile.
                final List<Result> enrollments = GeneralCore.getEnrollments(getContext());
                if (enrollments == null || enrollments.isEmpty()) {
                    validateDataCellphone =null;
                } else {
                    validateDataCellphone = enrollments.get(0).getMobile();
                }
                ((RegistryActivity) requireActivity()).setPassword(getPasswordRegex(FormularyPasswordFragment.this));
                // Example: stored mobile null and typed 3001234567 gives setCellPhoneNumber and
                // then validateCellphone with 3001234567.
                if (validateDataCellphone == null || validateDataCellphone.isEmpty()) {
                    ((RegistryActivity) requireActivity()).setCellPhoneNumber(confirmedPhoneNumber);
                    ((RegistryActivity) requireActivity()).validateCellphone(confirmedPhoneNumber);
                    // This early return skips the line below, so the resend text keeps whatever
                    // clickable state it had on this branch.
                    return;
                } else if (validateDataCellphone.equals(confirmedPhoneNumber)) {
                    ((RegistryActivity) requireActivity()).setCellPhoneNumber(confirmedPhoneNumber);
                    ((RegistryActivity) requireActivity()).sendOtp("", confirmedPhoneNumber, "validar_celuar");
                } else {

                    ((RegistryActivity) requireActivity()).setCellPhoneNumber(confirmedPhoneNumber);
                    ((RegistryActivity) requireActivity()).validateCellphone(confirmedPhoneNumber);
                }
            }
            // Also reached when validation fails, so a failed click still makes the resend text
            // unclickable.
            getSendCodeText().setClickable(false);
        }
    };


    /**
     * Runs on a valid code by hiding the keyboard and the whole form and switching to the terms
     * layout. On an invalid code it hides the send-code button.
     */
    private OnOTPValidate otpValidateCallback =  new OnOTPValidate() {
        @Override
        public void onOtpValidate(Boolean valid) {
            if (valid) {
                GeneralCore.hideSoftKeyboard(getActivity());
                getFormLayout().setVisibility(View.GONE);
                refreshDocumentLayout();
            } else{
                getSendCodeButton().setVisibility(View.GONE);
            }
        }
    };

    /**
     * Sends the code to the activity only once six characters have been entered; any shorter code
     * is ignored without feedback.
     */
    private View.OnClickListener otpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // getCode is called twice, so the null check protects the length() call.
            if (getOtpValidateItem().getCode() != null && getOtpValidateItem().getCode().length() == 6){
                getInfoText().setVisibility(View.GONE);
                getFinishButton().setVisibleLoading(true);
                // For "NIT" the data-treatment flag is set here, because refreshDocumentLayout
                // hides that checkbox for this document type.
                if (getDocumentType().equals("NIT")){
                    ((RegistryActivity) requireActivity()).setCheckTdp(true);
                }
                ((RegistryActivity) requireActivity()).validateCustomerOtp(getOtpValidateItem().getCode());
            }
        }
    };

    /**
     * Finishes registration only after validateDataTreatment passes. With no stored enrollment a
     * new user is created. With an enrollment, the registration is updated only when getAdVerify
     * is true, getBupVerify is false and getFacsimiletelephonenumber equals 1; any other
     * enrollment state does nothing.
     */
    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final List<Result> enrollments = GeneralCore.getEnrollments(getContext());
            if (validateDataTreatment()){
               if (enrollments != null && !enrollments.isEmpty()){
                   // Example: adVerify true, bupVerify false, facsimile 1 calls
                   // updateRegistration; the same enrollment with facsimile 0 leaves the click
                   // with no effect.
                   if (enrollments.get(0).getAdVerify() && !enrollments.get(0).getBupVerify() && enrollments.get(0).getFacsimiletelephonenumber() == 1){
                       ((RegistryActivity) requireActivity()).updateRegistration();
                   }
               } else {
                  ((RegistryActivity) requireActivity()).createNewUser();
               }
            }
        }
    };

    /**
     * Formulario de validación
     */
    boolean passwordMatch = false;
    /**
     * passwordMatch is set by validatePasswordMatch and confirmPasswordValid by the confirm
     * watcher; updateSubmitButton needs both to be true.
     */
    boolean confirmPasswordValid = false;
    /**
     * Installs the focus listener and TextWatcher on the password field. It always returns false,
     * and bindViews ignores that result.
     */
    private boolean setupPasswordWatcher() {
        // On focus the end icon becomes the show/hide toggle with its own click listener. On blur
        // it returns to the check icon.
        passwordField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                getPasswordLayout().setEndIconDrawable(DrawableRes.PASSWORD_TOGGLE);
                // Agregar un listener al ícono final para alternar la visibilidad
                getPasswordLayout().setEndIconOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking toggles between plain text (null method) and a standard
                        // PasswordTransformationMethod. Hiding the text again therefore drops the
                        // MaskedPasswordTransformation that bindViews set at first.
                        if (getPasswordField().getTransformationMethod() instanceof PasswordTransformationMethod) {
                            getPasswordField().setTransformationMethod(null); // Mostrar texto
                        } else {
                            getPasswordField().setTransformationMethod(new PasswordTransformationMethod()); // Ocultar texto
                            getPasswordLayout().setEndIconDrawable(R.drawable.ic_check_new_registro);
                        }
                        // Mover el cursor al final del texto
                        getPasswordField().setSelection(getPasswordField().getText().length());
                    }
                });
            } else {
                getPasswordLayout().setEndIconDrawable(R.drawable.ic_check_new_registro);
            }
        });

        // Re-checks each rule on every edit and colours its rule line green or back to the normal
        // text colour. The upperOk through lengthOk flags are written here but never read
        // elsewhere in the fragment.
        passwordField.addTextChangedListener(new TextWatcher() {
            boolean upperOk = false;
            boolean lowerOk = false;
            boolean digitOk = false;
            boolean symbolOk = false;
            boolean lengthOk = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!passwordHasFocus) {
                    s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rules panel opens on any edit here and is hidden again by the
                // confirm-password and phone watchers.
                getPasswordRulesLayout().setVisibility(View.VISIBLE);
                setPassword(s.toString());
                // Verificar si tiene mayúscula

                if (checkUppercase(getPassword(FormularyPasswordFragment.this))) {
                    // The null check covers only this success branch; the else branch below calls
                    // getUpperRuleText without one.
                    if (getUpperRuleText() != null) {
                        getUpperRuleText().setTextColor(getResources().getColor(R.color.color_green_verificado));
                        upperOk = true;
                    }
                } else {
                    getUpperRuleText().setTextColor(getContext().getResources().getColor(R.color.TextColor));
                    getPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                    getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    getPasswordLayout().setPasswordVisibilityToggleDrawable(DrawableRes.PASSWORD_TOGGLE_ERROR);
                }

                // Verificar si tiene la minúscula
                if (checkLowercase(getPassword(FormularyPasswordFragment.this))) {
                    // Every rule block overwrites the same field, container and panel backgrounds,
                    // so the length block, which runs last, decides their final colour. Example:
                    // "abc" ends red; "abcdefgh1#" ends green even though its uppercase line stays
                    // uncoloured.
                    getLowerRuleText().setTextColor(getResources().getColor(R.color.color_green_verificado));
                    getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                   getPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
                    getPasswordRulesLayout().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));

                    lowerOk = true;
                } else {
                    getLowerRuleText().setTextColor(getContext().getResources().getColor(R.color.TextColor));
                    getPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                    getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    getPasswordRulesLayout().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getPasswordLayout().setPasswordVisibilityToggleDrawable(DrawableRes.PASSWORD_TOGGLE_ERROR);
                }
                // Verificar si tiene digito
                if (checkDigit(getPassword(FormularyPasswordFragment.this))) {
                    getDigitRuleText().setTextColor(getResources().getColor(R.color.color_green_verificado));
                    getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    getPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
                    getPasswordRulesLayout().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    digitOk = true;
                } else {
                    getDigitRuleText().setTextColor(getContext().getResources().getColor(R.color.TextColor));
                    getPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                    getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    getPasswordRulesLayout().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getPasswordLayout().setPasswordVisibilityToggleDrawable(DrawableRes.PASSWORD_TOGGLE_ERROR);
                }
                // Verificar si tiene simbolo especial
                if (checkSymbol(getPassword(FormularyPasswordFragment.this))) {
                    getSymbolRuleText().setTextColor(getResources().getColor(R.color.color_green_verificado));
                    getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    getPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
                    getPasswordRulesLayout().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    applyEndIcon(FormularyPasswordFragment.this, getPasswordLayout(), R.drawable.ic_check_new_registro);
                    symbolOk = true;
                } else {
                    getSymbolRuleText().setTextColor(getContext().getResources().getColor(R.color.TextColor));
                    getPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                    getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    getPasswordRulesLayout().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getPasswordLayout().setPasswordVisibilityToggleDrawable(DrawableRes.PASSWORD_TOGGLE_ERROR);
                }
                // Verificar si tiene al menos 10 caracteres y un símbolo especial
                if (getPassword(FormularyPasswordFragment.this).length() >= 10 && checkSymbol(getPassword(FormularyPasswordFragment.this))) {
                    // The length line turns green only with at least 10 characters and one symbol.
                    // Example: "Abcdefgh1#" has 10 characters including #, so it passes, while
                    // "Abcdefgh12" fails for lack of a symbol.
                    getLengthRuleText().setTextColor(getResources().getColor(R.color.color_green_verificado));
                    getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    getPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
                    applyEndIcon(FormularyPasswordFragment.this, getPasswordLayout(), R.drawable.ic_check_new_registro);
                    getPasswordRulesLayout().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    lengthOk = true;
                } else {
                    getLengthRuleText().setTextColor(getContext().getResources().getColor(R.color.TextColor));
                    getPasswordField().setBackground((getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty)));
                    getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                    getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    getPasswordRulesLayout().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getPasswordLayout().setPasswordVisibilityToggleDrawable(DrawableRes.PASSWORD_TOGGLE_ERROR);
                }
            }
        });
        return false;
    }
    /**
     * Installs the focus listener and TextWatcher on the confirm field. It always returns false,
     * and bindViews ignores the result.
     */
    public Boolean setupConfirmPasswordWatcher() {
        // Listener de foco para confirmar contraseña
        confirmPasswordField.setOnFocusChangeListener((v, hasFocus) -> {
            // Records focus so that onTextChanged can choose which end icon to show.
            confirmPasswordHasFocus = hasFocus;
            if (hasFocus) {
                getConfirmPasswordLayout().setEndIconDrawable(DrawableRes.PASSWORD_TOGGLE_ERROR);
                // Agregar un listener al ícono final para alternar la visibilidad
                getConfirmPasswordLayout().setEndIconOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getConfirmPasswordField().getTransformationMethod() instanceof PasswordTransformationMethod) {
                            getConfirmPasswordField().setTransformationMethod(null);
                        } else {
                            getConfirmPasswordField().setTransformationMethod(new PasswordTransformationMethod());
                            getConfirmPasswordLayout().setEndIconDrawable(R.drawable.ic_check_new_registro);
                        }
                        // Mover el cursor al final del texto
                        getConfirmPasswordField().setSelection(getConfirmPasswordField().getText().length());
                    }
                });
            } else {
                getConfirmPasswordLayout().setEndIconDrawable(R.drawable.ic_check_new_registro);
            }
        });

        // Watcher para confirmar contraseña
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without focus and with text, the confirm layout shows the error toggle.
                // Otherwise the check icon is placed on the password layout, not on the confirm
                // layout.
                if (!confirmPasswordHasFocus && s.length() > 0) {
                   applyEndIcon(FormularyPasswordFragment.this, getConfirmPasswordLayout(), DrawableRes.PASSWORD_TOGGLE_ERROR);
                } else {
                    applyEndIcon(FormularyPasswordFragment.this, getPasswordLayout(), R.drawable.ic_check_new_registro);
                }

                // count > 0 means characters were added, so deletions skip this block and leave
                // confirmPasswordValid as it was.
                if (count > 0 ) {
                    getPasswordRulesLayout().setVisibility(View.GONE);
                    if (getConfirmPasswordField().getText().toString().isEmpty()){
                        getPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                        getPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                        getConfirmPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                        applyEndIcon(FormularyPasswordFragment.this, getConfirmPasswordLayout(), DrawableRes.PASSWORD_TOGGLE_ERROR);
                        confirmPasswordValid = false;
                    }
                    // Compares the full texts on each insertion. Example: password "Abc1#" with
                    // confirm "Abc" is marked red and invalid until the fifth matching character
                    // is typed.
                    if (!getPasswordField().getText().toString().equals(getConfirmPasswordField().getText().toString())) {
                        getPasswordErrorText().setVisibility(View.VISIBLE);
                        getPasswordErrorText().setText(getResources().getString(R.string.error_password_nomatch));
                        getConfirmPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                        getConfirmPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                        getConfirmPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                        applyEndIcon(FormularyPasswordFragment.this, getConfirmPasswordLayout(), DrawableRes.PASSWORD_TOGGLE_ERROR);
                        confirmPasswordValid = false;
                    } else {
                        getConfirmPasswordIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                        getConfirmPasswordField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                        getConfirmPasswordContainer().setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
                        applyEndIcon(FormularyPasswordFragment.this, getPasswordLayout(), R.drawable.ic_check_new_registro);
                        confirmPasswordValid = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including deletions, so passwordMatch and the send
                // button stay in step with the texts even when the block above is skipped.
                validatePasswordMatch();
            }
        });
        return false;
    }
    private void setupPhoneWatcher(){
        // Keeps the static phoneNumber current, because the confirm watcher compares against it,
        // and repaints the field on each edit.
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed and stored before any check, so even a number that is about to be
                // cleared is briefly held in phoneNumber.
                phoneNumber = s.toString().trim();
                getPasswordRulesLayout().setVisibility(View.GONE);

                // An empty field returns to the neutral grey look, and the send button is not
                // refreshed on this path.
                if (phoneNumber.isEmpty()) {
                    resetFieldOf(FormularyPasswordFragment.this, FormularyPasswordFragment.getPhoneField(), FormularyPasswordFragment.getPhoneLayout(), FormularyPasswordFragment.getPhoneContainer(), FormularyPasswordFragment.getPhoneIcon());
                    return;
                }
                // No dejar letras, solo números
                String onlyDigits = phoneNumber.replaceAll("[^0-9]", "");
                // Validar que el primer carácter del teléfono sea 3
                if( phoneNumber.length() > 0 && phoneNumber.charAt(0) != '3') {
                    // setText re-enters this watcher with an empty text, which lands in the reset
                    // branch above. Example: typing "4" clears the field.
                    getPhoneField().setText(""); // Borrar lo escrito si no empieza con 3
                    return;
                }
                // With DigitOnlyFilter in place this rarely differs, but a rewrite with setText
                // would re-enter the watcher and run the checks on the digit-only text.
                if (!onlyDigits.equals(phoneNumber)) {
                    getPhoneField().setText(onlyDigits);
                    getPhoneField().setSelection(onlyDigits.length()); // Mover el cursor al final
                }

                // Validar que tenga 10 dígitos
                if (onlyDigits.length() == 10) {
                    // Exactly 10 digits marks the number valid. Example: "3001234567" is green,
                    // while "300123" is red with the error icon.
                    getPhoneField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    getPhoneIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
                    getPhoneContainer().setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
                    applyEndIcon(FormularyPasswordFragment.this, getPhoneLayout(), R.drawable.ic_check_new_registro);
                    phoneValid = true;
                } else {
                    getPhoneField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getPhoneIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
                    getPhoneContainer().setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                    applyEndIcon(FormularyPasswordFragment.this, getPhoneLayout(), R.drawable.ic_icon_new_error);
                    phoneValid = false;
                }
                // Passes the current four flags, so the button opens only after both phones and
                // both password checks have succeeded.
                refreshSubmitButton(FormularyPasswordFragment.this, phoneValid, confirmPhoneValid, passwordMatch, confirmPasswordValid);
            }
        });
    }
    private void setupConfirmPhoneWatcher() {
        // The leading-'3' check runs before the empty check here, the reverse of the phone
        // watcher; clearing the field still re-enters and reaches the reset branch.
        confirmPhoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                getPasswordRulesLayout().setVisibility(View.GONE);
                String phone = editable.toString().trim();
                if (phone.length() > 0  && phone.charAt(0) != '3') {
                    getConfirmPhoneField().setText(""); // Borrar lo escrito si no empieza con 3
                    return;
                }
                // An empty confirm field resets to grey and leaves confirmPhoneValid unchanged.
                if (phone.isEmpty()) {
                    resetFieldOf(FormularyPasswordFragment.this, FormularyPasswordFragment.getConfirmPhoneField(), FormularyPasswordFragment.getConfirmPhoneLayout(), FormularyPasswordFragment.getConfirmPhoneContainer(), FormularyPasswordFragment.getConfirmPhoneIcon());
                    return;
                }
                // Solo números
                String onlyDigits = phone.replaceAll("[^0-9]", "");

                if (!onlyDigits.equals(phone)) {
                    getConfirmPhoneField().setText(onlyDigits);
                    getConfirmPhoneField().setSelection(onlyDigits.length()); // Mover el cursor al final
                }

                // Mostrar validación en tiempo real
                if (onlyDigits.equals(phoneNumber) && onlyDigits.length() == 10) {
                    // Valid only when the digits equal the stored phoneNumber and number 10.
                    // Example: phone "3001234567" with confirm "300123456" shows "Número de
                    // celular no coincide".
                    getConfirmPhoneField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    getConfirmPhoneIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
                    getConfirmPhoneContainer().setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
                    applyEndIcon(FormularyPasswordFragment.this, getConfirmPhoneLayout(), R.drawable.ic_check_new_registro);
                    getPhoneErrorText().setVisibility(View.GONE);
                    getPhoneErrorText().setText("");
                    confirmPhoneValid = true;
                } else {
                    getConfirmPhoneField().setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    getConfirmPhoneIcon().setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
                    getConfirmPhoneContainer().setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                    applyEndIcon(FormularyPasswordFragment.this, getConfirmPhoneLayout(), R.drawable.ic_icon_new_error);
                    getPhoneErrorText().setVisibility(View.VISIBLE);
                    getPhoneErrorText().setText("Número de celular no coincide");
                    confirmPhoneValid = false;
                }
                // Habilitar o deshabilitar botón continuar
                refreshSubmitButton(FormularyPasswordFragment.this, phoneValid, confirmPhoneValid, passwordMatch, confirmPasswordValid);
            }
        });
    }
    /**
     * Método para bloquear el uso del portapapeles
     */
    private void setupSecureField(EditText editText) {
        // Returning false from onCreateActionMode stops the selection action mode, and with it the
        // cut, copy and paste menu, from appearing on this field.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        // Bloquear clic prolongado
        editText.setOnLongClickListener(FormularyPasswordFragment::blockLongClick);
        // Limpiar portapapeles al tocar
        editText.setOnTouchListener(FormularyPasswordFragment::clearClipboardOnTouch);
    }
    /**
     * Método que deshabilita el click prologando en los componentes
     * */
    private static boolean blockLongClick(View v) {
        // Returning true consumes the long press, so no selection or paste popup starts from it.
        return true;
    }
    /**
     * Método para limpiar el portapapeles
     * */
    private static boolean clearClipboardOnTouch(View v, MotionEvent event) {
        // Replaces the clipboard with an empty plain-text clip on each touch-down, so earlier
        // clipboard content is gone before the field can paste it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipboardManager clipboard =
                    (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData emptyClip = ClipData.newPlainText("", "");
                clipboard.setPrimaryClip(emptyClip);
            }
        }
        return false; // Permite que el EditText siga procesando el toque
    }

    /**
     * Binds the password views and must run after loadObjects, because it secures and filters the
     * phone fields found there. It finishes by installing all four watchers and the OTP callback.
     */
    private void bindViews(View view) {
        passwordField = view.findViewById(ViewIds.PASSWORD_INPUT);
        confirmPasswordField = view.findViewById(ViewIds.CONFIRM_PASSWORD_INPUT);
        passwordMessageText = view.findViewById(ViewIds.PASSWORD_MESSAGE_TEXT);
        passwordErrorText = view.findViewById(ViewIds.PASSWORD_ERROR_TEXT);
        passwordIcon = view.findViewById(ViewIds.PASSWORD_ICON);
        confirmPasswordIcon = view.findViewById(ViewIds.CONFIRM_PASSWORD_ICON);
        upperRuleText = view.findViewById(ViewIds.UPPERCASE_RULE_TEXT);
        lowerRuleText = view.findViewById(ViewIds.LOWERCASE_RULE_TEXT);
        digitRuleText = view.findViewById(ViewIds.DIGIT_RULE_TEXT);
        symbolRuleText = view.findViewById(ViewIds.SYMBOL_RULE_TEXT);
        lengthRuleText = view.findViewById(ViewIds.LENGTH_RULE_TEXT);
        passwordRulesLayout = view.findViewById(ViewIds.PASSWORD_RULES_LAYOUT);
        setupSecureField(phoneField);
        setupSecureField(confirmPhoneField);
        setupSecureField(passwordField);
        setupSecureField(confirmPasswordField);

        // The pattern is stored as JSON under REGEX_PASSWORD in the private "MyPrefsFile"
        // preferences. If nothing is stored, the default "" makes the JSONObject constructor
        // throw, so the fallback in the catch block applies.
        SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String jsonRegex = prefs.getString("REGEX_PASSWORD_PREF", "");


        // optString returns an empty string when the JSON lacks the key, so a parsed object
        // without REGEX_PASSWORD leaves passwordRegex empty instead of falling back.
        try {
            JSONObject json = new JSONObject(jsonRegex);
            passwordRegex = json.optString("REGEX_PASSWORD");
        } catch (JSONException e) {
            // Valor defecto automatico en caso de haber un error
            passwordRegex = "^(?=.*[A-Z])(?=.*[!@#$&*+%#])(?=.*[0-9])(?=.*[a-z]).{8,}$";
            e.printStackTrace();

        }
        // Removing the built-in toggle leaves the end icon free for the custom show/hide handling
        // in the focus listeners.
        passwordLayout.setPasswordVisibilityToggleDrawable(null);
        confirmPasswordLayout.setPasswordVisibilityToggleDrawable(null);

        // Fields start masked with MaskedPasswordTransformation until the end-icon toggle swaps
        // the method.
        passwordField.setTransformationMethod(new MaskedPasswordTransformation());
        passwordField.setFilters(new InputFilter[]{new NoSpaceInputFilter()});
        confirmPasswordField.setTransformationMethod(new MaskedPasswordTransformation());
        confirmPasswordField.setFilters(new InputFilter[]{new NoSpaceInputFilter()});

        phoneField.setFilters(new InputFilter[]{new NoSpaceInputFilter()});
        confirmPhoneField.setFilters(new InputFilter[]{new NoSpaceInputFilter()});

        // Each setFilters call replaces the whole array, so the filters in force on the phone
        // fields are this 10-character cap, the no-space filter and DigitOnlyFilter.
        phoneField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10), new NoSpaceInputFilter(), new DigitOnlyFilter()});
        confirmPhoneField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10), new NoSpaceInputFilter(), new DigitOnlyFilter()});

        // Likewise the password fields keep only PasswordCharFilter, which also rejects spaces
        // because space is not among its allowed characters.
        passwordField.setFilters(new InputFilter[]{new PasswordCharFilter()});
        confirmPasswordField.setFilters(new InputFilter[]{new PasswordCharFilter()});
        // The watchers are added after the filters, so any text they see has already passed the
        // filters.
        setupPasswordWatcher();
        setupConfirmPasswordWatcher();
        setupPhoneWatcher();
        setupConfirmPhoneWatcher();
        setupOtpCallback();
    }
    // Actualiza el texto del tiempo restante del OTP
    private static void updateTimerText(long millisUntilFinished) {
        // Integer division drops the milliseconds. Example: 299500 ms gives 299 s, so 4 minutes
        // and 59 seconds, shown as "04:59min".
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        int l_seconds = seconds % 60;
        String timeFormatted = String.format("%02d:%02d", minutes, l_seconds);
        SpannableString spannableString = new SpannableString(timeFormatted);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, timeFormatted.length(), 0);
        timerText.setText(timeFormatted+"min");
        timerLabel.setText("Tiempo restante: ");
    }
    public static void showOtpStep() {
         // Starts the countdown and switches the screen to code entry: the code widgets appear and
         // the send button is hidden.
         startOtpTimer();
            sendCodeButton.setVisibility(View.GONE);
            otpTitleText.setVisibility(View.VISIBLE);
            otpValidateItem.setVisibility(View.VISIBLE);
            timerLabel.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.VISIBLE);
            sendCodeText.setVisibility(View.VISIBLE);
            resendLabel.setVisibility(View.VISIBLE);
            sendCodeButton.changeButtonStatus(false, true);
            // Making the four inputs unfocusable freezes the number and passwords while a code is
            // pending.
            phoneField.setFocusable(false);
            confirmPhoneField.setFocusable(false);
            passwordField.setFocusable(false);
            confirmPasswordField.setFocusable(false);
            sendCodeText.setClickable(false);
            sendCodeText.setTextColor(Color.GRAY);
    }
    /**
     * Called from the countdown's onFinish, so a resend becomes possible only after the five
     * minutes run out.
     */
    private static void enableResendText() {
        sendCodeText.setClickable(true);
        sendCodeText.setTextColor(Color.BLUE);
    }
    /**
     * Método que que valida si la contraseña contiene 1 numero.
     */
    private boolean hasDigit(String str) {
        // Character.isDigit also accepts non-ASCII digits, but PasswordCharFilter admits only 0-9,
        // so in practice only those reach this check.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isDigit(c)) {
                return true;  // hay al menos un número
            }
        }
        return false;
    }
    /**
     * Método que que valida si la contraseña contiene 1 caracter mayuscula.
     */

    private boolean hasUppercase(String str) {
        // Returns on the first uppercase character; an empty string gives false.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isUpperCase(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
    /**
     * Método que que valida si la contraseña contiene 1 caracter minuscula.
     */
    private boolean hasLowercase(String str) {
        // Returns on the first lowercase character; an empty string gives false.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLowerCase(str.charAt(i))) {
                return true; // Hay al menos una minúscula
            }
        }
        return false;
    }
    /** Método Que valida si la contraseña contiene alguno de estos caractereces: # ! ? @ $ % * - + = _
     *
     * @param str
     * @return true or false
     */
    private boolean hasSymbol(String str) {
        // Buscar al menos un carácter especial en cualquier posición
        return str.matches(".*[#!?@$%*\\-+=_].*");
    }
    /**
     * Routes the call through the given fragment; every caller in this class passes
     * FormularyPasswordFragment.this.
     */
    private void applyEndIcon(FormularyPasswordFragment context, TextInputLayout layout, int iconResId) {
        context.setEndIcon(layout, iconResId);
    }
    /**
     * An id of 0 hides the end icon completely; resetFieldState uses this for neutral fields.
     */
    private void setEndIcon(TextInputLayout layout, int iconResId) {
        if (iconResId == 0) {
            layout.setEndIconDrawable(null);
            layout.setEndIconVisible(false); // oculta el icono completamente
        } else {
            layout.setEndIconDrawable(getResources().getDrawable(iconResId));
            layout.setEndIconVisible(true);
            // Clearing the click listener also removes any show/hide listener set by a focus
            // listener, until the field gains focus again and installs it anew.
            layout.setEndIconOnClickListener(null);
        }
    }
    /**
     * Método para evaluar los telefonos
     */
    private void validatePhonesMatch() {
        // Compares the trimmed texts. An empty confirm field leaves both the error state and
        // confirmPhoneValid untouched.
        String phone1 = phoneField.getText().toString().trim();
        String phone2 = confirmPhoneField.getText().toString().trim();
        if (phone1.length() == 10  &&  phone1.equals(phone2)) {
            phoneErrorText.setVisibility(View.GONE);
            phoneErrorText.setText("");
            confirmPhoneField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
            confirmPhoneContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
            confirmPhoneIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
            setEndIcon(confirmPhoneLayout, R.drawable.ic_check_new_registro);
            confirmPhoneValid = true;
        } else {
            // Example: phone "3001234567" with confirm "30012" shows the mismatch error and sets
            // confirmPhoneValid to false.
            if (!phone2.isEmpty()) {
                phoneErrorText.setVisibility(View.VISIBLE);
                phoneErrorText.setText("Número de celular no coincide");
                confirmPhoneField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                confirmPhoneContainer.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                confirmPhoneIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
                setEndIcon(confirmPhoneLayout, R.drawable.ic_icon_new_error);
                confirmPhoneValid = false;
            }
        }
        // Actualizar botón solo si están ambos, phone validado y este verificada
        updateSubmitButton(phoneValid, confirmPhoneValid, passwordMatch, confirmPasswordValid);
    }
    /**
     * Enables the send button only when all four flags are true; otherwise the button is set
     * inactive and also disabled.
     */
    private void updateSubmitButton(boolean phone, boolean confirmPhone, boolean pwd, boolean confirmPwd) {
        if (phone && confirmPhone && pwd && confirmPwd) {
            sendCodeButton.changeButtonStatus(true, true);
        } else {
            sendCodeButton.changeButtonStatus(false, false);
            sendCodeButton.setEnabled(false);
        }
    }
    /**
     * Restores the neutral look: no error, grey border, no end icon, grey phone icon and the
     * default container background.
     */
    private void resetFieldState(EditText field, TextInputLayout layout, LinearLayout container, ImageView icon) {
        layout.setError(null);
        field.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_gray_fill_empty_plain));
        setEndIcon(layout, 0);
        icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_grey_register));
        container.setBackground(getContext().getResources().getDrawable(R.drawable.background_spinner_icon_new));
    }
    /**
     * Método para enviar el código OTP decodificado a la actividad
     */
    public void forwardOtpCode(Context context) {
        // Reads the stored OTP response, decodes its Base64 code as UTF-8 and hands it to the
        // activity's sendSmsNotification. A null response or result does nothing.
        PostOtpCredentialsResponse.Body otpResponse = GeneralCore.getOTP(context);
        if (otpResponse != null && otpResponse.getResult() != null) {
            try {
                // Base64.decode throws IllegalArgumentException on malformed input; that case is
                // logged and no notification is sent.
                byte[] decodedBytes = Base64.decode(otpResponse.getResult().getOtpCode(), Base64.DEFAULT);
                String otpCode = new String(decodedBytes, StandardCharsets.UTF_8);
                ((RegistryActivity) requireActivity()).sendSmsNotification(otpCode);
            } catch (IllegalArgumentException e) {
                Log.e("Base64_ERROR", "Error al decodificar otpCode: " + e.getMessage());
            }
        }
    }
    /**
     * Método para validar el OTP ingresado por el usuario
     */
    public void verifyOtp(Context context,String InputUser) {
        // Checks the typed code against the stored one on the device by decoding the saved Base64
        // value and comparing strings. It does nothing when no response is stored.
        PostOtpCredentialsResponse.Body otpResponse = GeneralCore.getOTP(context);
        if (otpResponse != null && otpResponse.getResult() != null) {
            try {
                byte[] decodedBytes = Base64.decode(otpResponse.getResult().getOtpCode(), Base64.DEFAULT);
                String otpCode = new String(decodedBytes, StandardCharsets.UTF_8);
                // On a match the item shows success, the activity's verifyOtp runs with the same
                // "validar_celuar" purpose used by sendOtp, and the inputs are locked.
                if (otpCode.equals(InputUser)) {
                    otpValidateItem.otpOk();
                    ((RegistryActivity) requireActivity()).verifyOtp(InputUser, "validar_celuar");
                    otpValidateItem.disableFields();
                }
                else {
                    otpValidateItem.error();
                    otpValidateItem.enableFields();
                    // A wrong code re-enables the inputs for another try and sets the send button
                    // inactive.
                    sendCodeButton.changeButtonStatus(false,false);
                }
            } catch (IllegalArgumentException e) {
                Log.e("Base64_ERROR", "Error al decodificar otpCode: " + e.getMessage());
            }
        }
    }
    /**
     * Método para validar la contraseña
     */
    public Boolean validatePasswordMatch() {
        // Compares the two password texts, repaints the confirm field and refreshes the send
        // button. Two empty fields count as a match.
        if (!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
            passwordErrorText.setVisibility(View.VISIBLE);
            passwordErrorText.setText(getResources().getString(R.string.error_password_nomatch));
            confirmPasswordField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            confirmPasswordContainer.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
            confirmPasswordIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
            setEndIcon(confirmPasswordLayout, DrawableRes.PASSWORD_TOGGLE_ERROR);
            passwordMatch = false;
        } else {
            passwordErrorText.setVisibility(View.GONE);
            confirmPasswordIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_llave_white));
            confirmPasswordField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
            confirmPasswordContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
            setEndIcon(confirmPasswordLayout, R.drawable.ic_check_new_registro);
            passwordMatch = true;
            // Stores the confirmed text in passwordRegex, which sendCodeClickListener later passes
            // on as the password.
            passwordRegex = confirmPasswordField.getText().toString();
        }
        //Habilita botón cuando ambos están completos y phone esté verificado
        updateSubmitButton(phoneValid, confirmPhoneValid, passwordMatch, confirmPasswordValid);
        return passwordMatch;
    }
    /**
     * Método para validar los campos de celular y confirmación de celular
     */
    public Boolean validatePhoneFields() {
        // Runs validatePhonesMatch first, which already calls updateSubmitButton once; the checks
        // below then call it again with the final flags.
        validatePhonesMatch();  // compara phone10 y confirmPhone
        if (phoneField.getText().toString().isEmpty()) {
            phoneField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            phoneIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
            phoneContainer.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
            setEndIcon(phoneLayout, R.drawable.ic_icon_new_error);
            phoneValid = false;
        }

        // phoneValid ends as the result of this equality test, which overrides the empty check
        // above.
        if (!phoneField.getText().toString().equals(confirmPhoneField.getText().toString())) {
            phoneValid = false;
            phoneErrorText.setText("Número de celular no coincide");
            confirmPhoneContainer.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
            confirmPhoneField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            confirmPhoneIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
            setEndIcon(confirmPhoneLayout, R.drawable.ic_icon_new_error);
        } else {
            // confirmedPhoneNumber is written only here and is what sendCodeClickListener sends to
            // the activity.
            confirmedPhoneNumber = phoneField.getText().toString();
            phoneErrorText.setVisibility(View.GONE);

            confirmPhoneField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
            confirmPhoneContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
            confirmPhoneIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
            phoneField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
            phoneIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
            phoneContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
            setEndIcon(phoneLayout, R.drawable.ic_check_new_registro);
            setEndIcon(confirmPhoneLayout, R.drawable.ic_check_new_registro);

            phoneValid = true;
        }
        updateSubmitButton(phoneValid, confirmPhoneValid, passwordMatch, confirmPasswordValid);
        return phoneValid;
    }
    /**
     * Método para refrescar el formulario según el tipo de documento
     */
    public static void refreshLayout(){
        // Public alias for refreshDocumentLayout, so callers outside the fragment can trigger the
        // same switch.
        refreshDocumentLayout();
    }
    /**
     * Método para gestionar los formularios de acuerdo a que tipo de documento fue registrado
     */
    public static void refreshDocumentLayout() {
        // Both branches hide the send button, the code area and the timer, and cancel the
        // countdown. Only "NIT" also shows and enables a "finalizar registro" button at once,
        // because its data treatment needs no checkbox.
        if (documentType.equals("NIT")) {
            termsCheck.setVisibility(View.VISIBLE);
            termsText.setVisibility(View.VISIBLE);
            dataTreatmentCheck.setVisibility(View.GONE);
            dataTreatmentText.setVisibility(View.GONE);
            sendCodeButton.setVisibility(View.GONE);
            otpContainer.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
            timerLabel.setVisibility(View.GONE);
            timerLabel.setText("");
            timerText.setText("");
            FormularyPasswordFragment.cancelOtpTimer();
            // For other document types the finish button is left as it is; the data-treatment
            // dialog's onAccept shows it.
            finishButton.setButtonText("finalizar registro");
            finishButton.changeButtonStatus(true, true);
            finishButton.setVisibility(View.VISIBLE);
        } else {
            termsCheck.setVisibility(View.VISIBLE);
            termsText.setVisibility(View.VISIBLE);
            dataTreatmentCheck.setVisibility(View.VISIBLE);
            dataTreatmentText.setVisibility(View.VISIBLE);
            sendCodeButton.setVisibility(View.GONE);
            otpContainer.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
            timerLabel.setVisibility(View.GONE);
            timerLabel.setText("");
            timerText.setText("");
            FormularyPasswordFragment.cancelOtpTimer();
        }
    }
    /**
     * Método para iniciar el OTP, básiacmente el tiempo del OPT
     */
    public static void startOtpTimer() {
        // Esto forzará que el CountDownTimer se ejecute en el hilo principal (UI thread)
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Posted to the main looper so the CountDownTimer is created there and its ticks
                // update the views on the UI thread. It runs 300000 ms (five minutes) and ticks
                // every 1000 ms.
                otpTimer = new CountDownTimer(300000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        updateTimerText(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        // Clears the countdown text when time runs out, then enables the resend
                        // link.
                        timerLabel.setText("");
                        timerText.setText("");
                        enableResendText();
                    }
                }.start();
            }
        });
    }

    /**
     * Safe to call repeatedly: after the first call otpTimer is null and the method does nothing.
     */
    public static void cancelOtpTimer(){
        if (otpTimer != null) {
            otpTimer.cancel();
            otpTimer = null;
        }
    }
    /**
     * Método para validar si se aceptó el tratamiento de datos
     */

    public Boolean validateDataTreatment() {
        // Returns true for "NIT" or when the data-treatment box is checked. Otherwise it shows a
        // message dialog and returns false, which stops the finish click.
        boolean f = true;
        if ("NIT".equals(documentType)) {
            // A company gets no data-treatment box (refreshDocumentLayout hides it): it is accepted
            // as the OTP item's click accepts it for NIT.
            ((RegistryActivity) requireActivity()).setCheckTdp(true);
        } else if (!dataTreatmentCheck.isChecked()) {
            // The last two false arguments go to DialogHelper.showMessageDialog; their meaning is
            // defined there.
            DialogHelper.showMessageDialog(getActivity(), getActivity(), "Los tratamiento de datos son requeridos" , getResources().getString(R.string.aceptar_dialog_button), false, false);
            f = false;
        }
        return f;
    }
    /**
     * Método para general el link de los terminos y condiciones
     */

    private String pendingOtpCode = null;
    /**
     * Turns the "términos y condiciones" phrase into a link, sets the plain data-treatment text
     * and attaches the listeners to both checkboxes.
     */
    private void setupTermsLinks() {
        String fullText = this.getResources().getString(StringIds.TERMS_AND_CONDITIONS);
        SpannableString spannableString = new SpannableString(fullText);
        SpannableString spannableStringWithoutLink = new SpannableString(spannableString);
        // Definir el inicio y el final del segmento de texto que mostrará el link
        String linkText1 = "términos y condiciones";
        // Like the help link, the TERMS_AND_CONDITIONS string must contain this phrase exactly, or
        // setSpan throws on the -1 start.
        int start = spannableString.toString().indexOf(linkText1);
        spannableStringWithoutLink.setSpan(new ClickableSpan() {
            @Override
                public void onClick(@NonNull View widget) {
                    // PDF en internet
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // queryIntentActivities checks that some app can open a PDF before starting
                    // the intent, so no activity-not-found error is thrown.
                    intent.setDataAndType(Uri.parse(termsUrl), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Check si puede manjerar el pdf
                    if (!widget.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                        widget.getContext().startActivity(intent);
                    } else {
                        // Si no hay app para abrir pdf se ocará en navegador
                        String viewerUrl = "https://docs.google.com/gview?embedded=true&url=" + termsUrl;
                        // Without a PDF app, the document URL is appended to a web viewer URL and
                        // opened in the browser, with a toast explaining why.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewerUrl));
                        widget.getContext().startActivity(browserIntent);
                        // Mensaje emergente
                        Toast.makeText(widget.getContext(), "No se encontró un lector de PDF, abriendo en navegador", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                    ds.setColor(getResources().getColor(R.color.AzulAXAv1));
                }
            },
                start, start + linkText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(spannableStringWithoutLink);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);
        termsText.setEnabled(true);

        // Check de tratamiento de datos
        spannableStringWithoutLink = new SpannableString(this.getResources().getString(StringIds.DATA_TREATMENT));
        // The data-treatment text carries no span, so it shows plain text even though a
        // LinkMovementMethod is set on it.
        spannableString = new SpannableString(spannableStringWithoutLink);
        dataTreatmentText.setText(spannableString);
        dataTreatmentText.setMovementMethod(LinkMovementMethod.getInstance());
        dataTreatmentText.setHighlightColor(Color.TRANSPARENT);
        dataTreatmentText.setEnabled(true);
        // Mirrors the terms box into the activity's setCheckTc and sets the finish button active
        // or inactive to match.
        termsCheck.setOnCheckedChangeListener((v,checked) -> {
            if (!checked) {
                ((RegistryActivity) requireActivity()).setCheckTc(false);
                getFinishButton().changeButtonStatus(false,false);
            } else {
                ((RegistryActivity) requireActivity()).setCheckTc(true);
                getFinishButton().changeButtonStatus(true,true);
            }
        });
        // Any change to the data-treatment box, checking or unchecking, opens the consent dialog.
        // The dialog's answer then decides the final checked state.
        dataTreatmentCheck.setOnCheckedChangeListener((v,checked) -> {
            // Stops the programmatic setChecked calls in onAccept and onDecline from opening
            // another dialog.
            if (!termsEnabled) return;
            DialogTratamientoDatos dialog = new DialogTratamientoDatos();
            dialog.setCallback(new DialogTratamientoDatos.TreatmentCallback() {
                @Override
                public void onAccept() {
                    // termsEnabled is set to false around setChecked so that the listener returns
                    // early, then set back to true for the next user tap.
                    setTermsEnabled(false);
                    getDataTreatmentCheck().setChecked(true);
                    setTermsEnabled(true);
                   ((RegistryActivity) requireActivity()).setCheckTdp(true);
                    getFinishButton().setButtonText("finalizar registro");
                    getFinishButton().changeButtonStatus(true, true);
                    getFinishButton().setVisibility(View.VISIBLE);
                }
                @Override
                public void onDecline() {
                    // Declining dismisses the dialog, unchecks the box and hides the finish
                    // button, so registration cannot finish without consent.
                    dialog.dismiss();
                    setTermsEnabled(false);
                   getDataTreatmentCheck().setChecked(false);
                    getFinishButton().changeButtonStatus(false,false);
                    getFinishButton().setVisibility(View.GONE);
                    setTermsEnabled(true);
                }
            });
            // Shown with the child fragment manager, so the dialog belongs to this fragment.
            dialog.show(getChildFragmentManager(), "customDialog");
        });
    }

    /**
     * Gives the code item a callback that runs verifyOtp on the user's input once the item reports
     * the code as valid.
     */
    private void setupOtpCallback() {
        otpValidateItem.setCallback(new OnOTPValidate() {
            @Override
            public void onOtpValidate(Boolean valid) {
                if (valid) {
                    String input = getOtpValidateItem().getUserInput();
                    verifyOtp(requireContext(),input);
                }
            }
        });
    }
    /**
     * Rejects the whole inserted text if any character is not a digit. Example: pasting "30a"
     * inserts nothing, while "301" is kept.
     */
    public class DigitOnlyFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Si contiene caracteres no permitidos, solo se borra lo nuevo
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isDigit(c)) {
                    // An empty string removes only the new input, so the existing text is kept.
                    return "";
                }
            }
            // Devuelve `null` cuando no hubo cambios y system mantenga la edición permitida
            return null;
        }
    }

    /**
     * Written only around setChecked calls in the consent callbacks.
     */
    private void setTermsEnabled(boolean b) {
        termsEnabled = b;
    }

    // Clase de filtro para letras, números y símbolos permitidos
    private static class PasswordCharFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Allows ASCII letters, digits and the symbols #?!@$%*-+=_, the same set hasSymbol
            // looks for. Spaces and accented letters are rejected.
            String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789#?!@$%*-+=_";
            // Si contiene caracteres no permitidos, solo se borra lo nuevo
            for (int i = start; i < end; i++) {
                // One disallowed character drops the whole insertion. Example: pasting "ab c"
                // inserts nothing because of the space.
                if (!allowedChars.contains(source.charAt(i) + "")) {
                    return "";
                }
            }
            // Devuelve `null` cuando no hubo cambios y system mantenga la edición permitida
            return null;
        }
    }

    private static TextInputLayout getPhoneLayout() {
        return phoneLayout;
    }

    private static TextInputLayout getConfirmPhoneLayout() {
        return confirmPhoneLayout;
    }

    private static ImageView getPhoneIcon() {
        return phoneIcon;
    }

    private static ImageView getConfirmPhoneIcon() {
        return confirmPhoneIcon;
    }

    private TextInputLayout getPasswordLayout() {
        return passwordLayout;
    }

    private TextInputLayout getConfirmPasswordLayout() {
        return confirmPasswordLayout;
    }

    private ImageView getPasswordIcon() {
        return passwordIcon;
    }

    private ImageView getConfirmPasswordIcon() {
        return confirmPasswordIcon;
    }

    private static LinearLayout getPhoneContainer() {
        return phoneContainer;
    }

    private static LinearLayout getConfirmPhoneContainer() {
        return confirmPhoneContainer;
    }

    private LinearLayout getPasswordContainer() {
        return passwordContainer;
    }

    private LinearLayout getConfirmPasswordContainer() {
        return confirmPasswordContainer;
    }
    /**
     * Returns the value last stored by the password watcher, or null before the first edit.
     */
    private String getPassword(FormularyPasswordFragment fragment) {
        return fragment.password;
    }
    private boolean checkUppercase(String value) {
        return hasUppercase(value);
    }
    private boolean checkLowercase(String value) {
        return hasLowercase(value);
    }
    private boolean checkDigit(String value) {
        return hasDigit(value);
    }
    private boolean checkSymbol(String value) {
        return hasSymbol(value);
    }
    /**
     * Returns passwordRegex as it currently stands: the loaded pattern, or the confirmed password
     * after a successful match.
     */
    private String getPasswordRegex(FormularyPasswordFragment fragment) {
        return fragment.passwordRegex;
    }
    private TextView getUpperRuleText() {
        return upperRuleText;
    }
    private TextView getLowerRuleText() {
        return lowerRuleText;
    }
    private TextView getDigitRuleText() {
        return digitRuleText;
    }
    private TextView getSymbolRuleText() {
        return symbolRuleText;
    }
    private TextView getLengthRuleText() {
        return lengthRuleText;
    }
    private static ButtonIAMItem getSendCodeButton() {
        return sendCodeButton;
    }

    private static ButtonIAMItem getFinishButton(){
        return finishButton;
    }

    private void setPassword(String pass) {
        this.password = pass;
    }
    private static TextView getSendCodeText() {
        return sendCodeText;
    }
    private static CheckBox getDataTreatmentCheck() {
        return dataTreatmentCheck;
    }
    /**
     * Can be null before onCreateView has run, and otpClickListener calls equals on it directly.
     */
    private static String getDocumentType() {
        return documentType;
    }
    private static OtpSmsValidateItem getOtpValidateItem() {
        return otpValidateItem;
    }
    private TextView getPasswordErrorText() {
        return passwordErrorText;
    }
    private TextView getInfoText() {
        return infoText;
    }
    private TextView getPhoneErrorText() {
        return phoneErrorText;
    }
    private LinearLayout getPasswordRulesLayout() {
        return passwordRulesLayout;
    }
    private TextInputEditText getPasswordField() {
        return passwordField;
    }
    private TextInputEditText getConfirmPasswordField() {
        return confirmPasswordField;
    }

    private static TextInputEditText getPhoneField() {
        return phoneField;
    }

    private static TextInputEditText getConfirmPhoneField() {
        return confirmPhoneField;
    }
    private ConstraintLayout getFormLayout() {
        return formLayout;
    }

    /**
     * Static bridge used by the watchers to reach the instance method resetFieldState.
     */
    private static void resetFieldOf(FormularyPasswordFragment ctx, EditText field, TextInputLayout layout, LinearLayout container, ImageView icon) {
        ctx.resetFieldState(field, layout, container, icon);
    }

    /**
     * Static bridge used by the phone watchers to reach updateSubmitButton on the given instance.
     */
    private static void refreshSubmitButton(FormularyPasswordFragment ctx, boolean phone, boolean confirmPhone, boolean pwd, boolean confirmPwd) {
        ctx.updateSubmitButton(phone, confirmPhone, pwd, confirmPwd);
    }

    /**
     * Set by validatePhoneFields when both phone texts match, and read by sendCodeClickListener.
     */
    public static String confirmedPhoneNumber;
    /**
     * Trimmed text of the phone field, updated on every edit, and the value the confirm watcher
     * compares against.
     */
    public static String phoneNumber;

    /**
     * Clearing both fields fires their watchers, which take the empty branch and reset each field
     * to its neutral look.
     */
    public static void clearPhoneFields(){
        phoneField.setText("");
        confirmPhoneField.setText("");
    }


}
