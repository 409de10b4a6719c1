/*
 * Runs the registration form step: the user types an email twice, plus first and last name, or
 * only a company name when the activity reports document type "NIT". Live watchers style each
 * field, and the shared TextWatcher results decide whether the send-code button is enabled.
 * Sending asks RegistryActivity either to send an OTP or to validate the email. The activity then
 * drives the OTP step through the static methods: showOtpStep, showOtpError, resetOtpState and
 * others. The typed OTP is checked against the stored Base64 code, and "next" saves the names and
 * opens the password screen. Views live in static fields, filled in onCreateView and cleared in
 * onDestroy.
 */
package customers.ixnerio.com.auth.Views.Fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import analytics.events.AnalyticsEvents;
import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.RegistarUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Otp.PostOtpCredentialsResponse;
import customers.ixnerio.com.core.Views.Components.ButtonIAMItem;
import customers.ixnerio.com.core.Views.Components.OtpValidateItem;
import customers.ixnerio.com.core.Views.Interfaces.OnOTPValidate;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Acts as the TextWatcherInterface listener for its own validation watchers and as the toolbar
 * listener; it must be hosted by RegistryActivity, because almost every action casts
 * requireActivity() or getActivity() to it.
 */
public class FormularyRegisterFragment extends Fragment implements TextWatcherInterface, OnToolbarAction {
    private TextWatcher emailWatcher, confirmEmailWatcher, nameWatcher,lastNameWatcher;
    /**
     * Static view references let the static methods below be called without an instance; they are
     * assigned in loadObjects or setupEmailFields and set to null in onDestroy, so those static
     * methods only work between onCreateView and onDestroy.
     */
    private static ButtonIAMItem nextButton;
    private static ButtonIAMItem sendCodeButton;
    private static TextInputEditText emailInput, confirmEmailInput, nameInput, lastNameInput;
    private static AppCompatTextView headerText, nameLabel,lastNameLabel;
    private static TextView noticeText, emailErrorText, confirmEmailErrorText, nameErrorText, lastNameErrorText, timerHintText, resendText, timerText,timerLabelText;
    private static TextInputLayout emailLayout, confirmEmailLayout, nameLayout, lastNameLayout;
    private LinearLayout emailContainer, confirmEmailContainer, nameContainer, lastNameContainer, spareContainer,lastNameSection;
    private TextView termsText;
    private ImageView emailIcon, confirmEmailIcon, nameIcon,lastNameIcon;
    private static OtpValidateItem otpView;
    /**
     * At most the latest timer is tracked here; cancelTimer and onDestroy cancel it and reset it
     * to null.
     */
    private static CountDownTimer countDownTimer;
    /**
     * Set to the trimmed confirm-email text each time the send-code button is pressed.
     */
    public static String pendingEmail;
private String lastName;
    /**
     * Written by validateNameFields and sendFormattedEmail from the trimmed name field; in the NIT
     * case it holds the company name.
     */
    private static String firstName;
    /**
     * firstNameValid and lastNameValid are set to false by the name watchers when a name has
     * surrounding whitespace.
     */
    private boolean validated = false, firstNameValid = true, lastNameValid = true,termsAccepted=false;


    /**
     * Installed on the OTP view in loadObjects: a valid OTP hides the keyboard and enables "next";
     * an invalid one disables it again.
     */
    private OnOTPValidate otpValidateListener = new OnOTPValidate() {
        @Override
        public void onOtpValidate(Boolean isValid) {
            if (isValid) {
                GeneralCore.hideSoftKeyboard(getActivity());
                nextButton.changeButtonStatus(true, true);
            } else {

                nextButton.changeButtonStatus(false, false);
            }
        }
    };


/**
 * Resend follows the same routing as the send-code button: the confirm-email text is compared with
 * the mail of the first stored enrollment; equal mails trigger sendOtp with the "validar_correo"
 * flow, while a different mail or no enrollment goes through validateEmail.
 */
private View.OnClickListener resendClickListener = new View.OnClickListener() {
    String code = "2";

    @Override
    public void onClick(View v) {
        List<Result> enrollments = GeneralCore.getEnrollments(getContext());
        String enrollmentId = null;

        if (enrollments != null && !enrollments.isEmpty()) {
            enrollmentId = enrollments.get(0).getMail();
        }
        // The confirm field is used as the address to send to; the primary field is not read here.
        String sendMail = confirmEmailInput.getText().toString().trim();
        RegistarUserRequest request = new RegistarUserRequest();
        if (enrollmentId != null && !enrollmentId.isEmpty()) {
            if (enrollmentId.equals(sendMail)) {
                ((RegistryActivity) requireActivity()).setEmail(sendMail);
                ((RegistryActivity) requireActivity()).sendOtp(sendMail, "", "validar_correo");
            } else {
                ((RegistryActivity) requireActivity()).setEmail(sendMail);
                ((RegistryActivity) requireActivity()).validateEmail(sendMail);
            }
            // The link stays disabled until the countdown's onFinish calls enableResendLink; this
            // happens only in the branch where an enrollment mail exists.
            resendText.setClickable(false);
        } else {
            ((RegistryActivity) requireActivity()).setEmail(sendMail);
            ((RegistryActivity) requireActivity()).validateEmail(sendMail);
        }
    }
};


    /**
     * validateNameFields also pushes the names into RegistryActivity, so it must succeed before
     * the password fragment is shown.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validateNameFields()) {
                // The notice is hidden before leaving; hideNextLoading and showNotice bring it
                // back.
                noticeText.setVisibility(View.GONE);
               ((RegistryActivity)requireActivity()).showSetPasswordFragment();
            } else {
                Toast.makeText(requireContext(), "Por favor, completa todos los campos.", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Starts the OTP flow: when the typed confirm email equals the first stored enrollment's mail,
     * an OTP is sent straight away; otherwise, or with no enrollments, the activity first
     * validates the new email.
     */
    private View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Result> enrollments = GeneralCore.getEnrollments(getContext());
            String email = null;

            if (enrollments != null && !enrollments.isEmpty()) {
                email = enrollments.get(0).getMail();
            }
            String sendMail = confirmEmailInput.getText().toString().trim();
            RegistarUserRequest request = new RegistarUserRequest();
            // Records the address before any branch, so pendingEmail is set whichever path the
            // activity takes.
            FormularyRegisterFragment.pendingEmail = confirmEmailInput.getText().toString().trim();

            if (email != null && !email.isEmpty()) {
                if (email.equals(sendMail)) {
                    ((RegistryActivity) requireActivity()).setEmail(sendMail);
                    ((RegistryActivity) requireActivity()).sendOtp(sendMail, "", "validar_correo");
                } else {
                    FormularyRegisterFragment.pendingEmail = confirmEmailInput.getText().toString().trim();
                    ((RegistryActivity) requireActivity()).setEmail(sendMail);
                    ((RegistryActivity) requireActivity()).validateEmail(sendMail);}
            } else {
                ((RegistryActivity) requireActivity()).setEmail(sendMail);
                ((RegistryActivity) requireActivity()).validateEmail(sendMail);
            }
        }
    };




    /**
     * Called from outside the fragment; it relies on noticeText being bound.
     */
    public static void showNotice(){
        noticeText.setVisibility(View.VISIBLE);
    }
    /**
     * Stops the "next" button's loading state and shows the notice text.
     */
    public static void hideNextLoading() {
        nextButton.setVisibleLoading(false);
        noticeText.setVisibility(View.VISIBLE);
    }
    /**
     * Lets the activity mark the OTP boxes as wrong, for example after a failed server check.
     */
    public static void showOtpError() {
        otpView.error();
    }


    /**
     * Hides every timer-related view and stops the countdown, undoing the timer part of
     * showOtpStep; the OTP boxes and buttons are left as they are.
     */
    public static void resetOtpState(){
        timerLabelText.setVisibility(View.GONE);
        timerText.setText("");
        timerText.setVisibility(View.GONE);
        timerHintText.setVisibility(View.GONE);
        resendText.setVisibility(View.GONE);
        cancelTimer();
    }

    /**
     * Re-enables the resend link and turns it blue; showOtpStep greys it out, and this undoes
     * that.
     */
    private static void enableResendLink() {
        resendText.setClickable(true);
        resendText.setTextColor(Color.BLUE);
    }

    /**
     * Used when the OTP step is abandoned but the user may continue: the timer UI goes away and
     * "next" becomes enabled.
     */
    public static void resetAndEnableNext() {
        resetOtpState();
        nextButton.changeButtonStatus(true, true);
    }

    /**
     * Runs after loadObjects has already given the OTP view otpValidateListener; this callback
     * sends the entered code to verifyOtp once the view reports valid input.
     */
    private void setupOtpCallback() {
        otpView.setCallback(new OnOTPValidate() {
            @Override
            public void onOtpValidate(Boolean isValid) {
                if (isValid) {
                    String otpCode = otpView.getUserInput();
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the callback fires.
                    verifyOtp(requireContext(), otpCode);
                }
            }
        });
    }

    /**
     * Setting the field to null makes repeated calls harmless and lets startCountdown and
     * onDestroy tell whether a timer is running.
     */
    public static void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Clearing the text fires the email watchers, whose empty branch returns both fields to the
     * neutral style.
     */
    public static void clearInputs() {
        emailInput.setText("");
        confirmEmailInput.setText("");
        emailLayout.setError(null);
        confirmEmailLayout.setError(null);
    }


    /**
     * The timer is built inside a main-looper post, so this may be called from any thread, such as
     * a network callback; CountDownTimer delivers its ticks on the thread that created it.
     */
    public static void startCountdown() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 300000 ms is five minutes, ticking once per second; the first tick shows about
                // "05:00min".
                countDownTimer = new CountDownTimer(300000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        updateCountdownText(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        // When the five minutes run out, the timer text is cleared and the resend
                        // link becomes active.
                        timerText.setText("");
                        timerLabelText.setText("");
                        enableResendLink();
                    }
                };
                countDownTimer.start();
            }
        });
    }

    /**
     * Switches the form into the OTP step: the send button is hidden, the OTP and timer views are
     * shown, a five-minute countdown starts, and all four inputs stop taking focus so the data
     * already sent cannot be edited.
     */
    public static void showOtpStep(Context context) {
        sendCodeButton.setVisibility(View.GONE);
        headerText.setVisibility(View.VISIBLE);
        otpView.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        resendText.setVisibility(View.VISIBLE);
        timerHintText.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        timerLabelText.setVisibility(View.VISIBLE);
        startCountdown();
        nameInput.setFocusable(false);
        lastNameInput.setFocusable(false);
        emailInput.setFocusable(false);
        resendText.setClickable(false);
        // Resend starts grey and unclickable; enableResendLink turns it blue and clickable when
        // the countdown finishes.
        resendText.setTextColor(Color.GRAY);
        confirmEmailInput.setFocusable(false);
    }

    /**
     * Keeps the user from copying or pasting into an email field: the selection action mode is
     * refused, long presses are consumed, and the clipboard is emptied whenever the field is
     * touched.
     */
    private void setupTextSelectionBlocking(EditText editText) {
        // Deshabilita el menú contextual
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so the cut/copy/paste toolbar never
                // appears.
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

        // Bloquea la selección con long press
        editText.setOnLongClickListener(v -> true);

        // Bloquea selección manual con touch
        editText.setOnTouchListener((v, event) -> {
            // Acting only on ACTION_DOWN clears the clipboard once per touch instead of on every
            // move event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Vacía el portapapeles al inicio del evento táctil
                ClipboardManager clipboard = (ClipboardManager) v.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // Replacing the primary clip with empty text empties the clipboard for the
                    // whole device, not just for this field.
                    ClipData emptyClip = ClipData.newPlainText("", "");
                    clipboard.setPrimaryClip(emptyClip);
                }
            }
            // Returning false lets the EditText still handle the touch, so focus and cursor
            // placement keep working.
            return false;
        });
    }





    /**
     * Adds the visual-feedback watchers on top of the validation watchers from loadObjects and
     * setupEmailFields, so each input ends up with two listeners; it must run after both have
     * bound the views.
     */
    private void setupWatchers() {
        addEmailWatcher(emailInput, true);
        addEmailWatcher(confirmEmailInput, false);
        addNameWatcher(nameInput, true);
        addNameWatcher(lastNameInput, false);

        setupTextSelectionBlocking(emailInput);
        setupTextSelectionBlocking(confirmEmailInput);


    }

    /**
     * Despite the name, whitespace at either end counts: "Ana " and " Ana" both return true, "Ana"
     * returns false.
     */
    private boolean hasTrailingSpace(String input) {
        return !input.equals(input.trim());
    }

    /**
     * matches() requires the whole string to fit Android's email pattern, not just part of it.
     */
    private boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Returns an email field to its neutral look: no error, grey border, no end icon, the default
     * mail icon.
     */
    private void resetEmailField(EditText editText, TextInputLayout layout, LinearLayout container, ImageView icon) {
        layout.setError(null);
        editText.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_gray_fill_empty_plain));
        setEndIcon(layout, 0);
        icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_email));
        container.setBackground(getContext().getResources().getDrawable(R.drawable.background_spinner_icon_new));
    }

    /**
     * Passing 0 removes the end icon and hides it; any other value is loaded as a drawable
     * resource.
     */
    private void setEndIcon(TextInputLayout layout, int iconResId) {
        if (iconResId == 0) {
            layout.setEndIconDrawable(null);
            layout.setEndIconVisible(false);
        } else {
            layout.setEndIconDrawable(getResources().getDrawable(iconResId));
            layout.setEndIconVisible(true);
        }
    }

    /**
     * Binds both email inputs and their error texts, then attaches the validation TextWatchers,
     * marked mandatory and email-checked with empty messages; they report back through
     * onTextChange.
     */
    private void setupEmailFields(View view) {
        emailInput = view.findViewById(ViewIds.emailInput);
        confirmEmailInput = view.findViewById(ViewIds.confirmEmailInput);
        emailErrorText = view.findViewById(ViewIds.textView10);
        confirmEmailErrorText = view.findViewById(ViewIds.textView11);

        emailWatcher = new TextWatcher(getActivity(), emailInput, this, emailErrorText, null, null);
        emailWatcher.setValidaObligatorio(true, "");
        emailWatcher.setValidaEmail(true, "");
        emailInput.addTextChangedListener(emailWatcher);

        confirmEmailWatcher = new TextWatcher(getActivity(), confirmEmailInput, this, confirmEmailErrorText, null, null);
        confirmEmailWatcher.setValidaObligatorio(true, "");
        confirmEmailWatcher.setValidaEmail(true, "");
        confirmEmailInput.addTextChangedListener(confirmEmailWatcher);

        // Bloquear espacios
        emailInput.setFilters(new InputFilter[]{noSpacesFilter});
        confirmEmailInput.setFilters(new InputFilter[]{noSpacesFilter});
    }

    /**
     * Formats the remaining time as minutes and seconds: 125000 ms becomes 125 s, that is 2 min 5
     * s, shown as "02:05min".
     */
    private static void updateCountdownText(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;

        String timerStr = String.format("%02d:%02d", minutes, remainingSeconds);

        SpannableString spannable = new SpannableString(timerStr);

        int red = Color.parseColor("#FF0000");


        int numbersEnd = timerStr.length();
        spannable.setSpan(new ForegroundColorSpan(red), 0, numbersEnd, 0);
        // The suffix "min" is added after the formatted time, and the label text is set on every
        // tick.
        timerText.setText(timerStr + "min");
        timerLabelText.setText("Tiempo restante: ");

    }
    /**
     * Rejects an entire insertion if any character in it is neither a letter nor a space: pasting
     * "Ana1" inserts nothing, while "José" passes because Character.isLetter accepts Unicode
     * letters; returning null keeps the input unchanged.
     */
    public static InputFilter lettersOnlyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isLetter(c) && c != ' ') {
                    return "";
                }
            }
            return null;
        }
    };

    public static InputFilter noSpacesFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };


    /**
     * Makes the help text bold and turns the phrase "Haz Clic Aquí" into a link that opens the FAQ
     * page in an external viewer.
     */
    private void setupFaqLink() {
        String fullText = getResources().getString(StringIds.faq_help_text);
        String linkText = "Haz Clic Aquí";
        SpannableString spannableText = new SpannableString(fullText);
        SpannableString finalText = new SpannableString(spannableText);
        finalText.setSpan(new StyleSpan(Typeface.BOLD), 0, finalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The string resource must contain the phrase exactly; otherwise linkStart is -1 and
        // setSpan throws.
        int linkStart = fullText.indexOf(linkText);
        int linkEnd = linkStart + linkText.length();

        finalText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // ACTION_VIEW with a web Uri lets the system choose the browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.aseguradora.example/preguntas-frecuentes-portal-clientes"));
                widget.getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The default link look is overridden: no underline, fake bold, and the color
                // taken from a resource.
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.AzulAXAv1));
            }
        }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(finalText);
        // LinkMovementMethod is what sends taps to the ClickableSpan; a transparent highlight
        // hides the press highlight.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);
        termsText.setEnabled(true);
    }


    /**
     * Builds and sends the OTP email: the stored OTP is read, decoded from Base64 as UTF-8, and
     * inserted with the first name into the template; nothing happens when no OTP is stored.
     */
    public void sendFormattedEmail(Context context) {

        firstName = nameInput.getText().toString().trim();

        PostOtpCredentialsResponse.Body otp = GeneralCore.getOTP(context);
        if (otp != null && otp.getResult() != null) {
            try {
                byte[] decodedBytes = Base64.decode(otp.getResult().getOtpCode(), Base64.DEFAULT);
                String decodedOtp = new String(decodedBytes, StandardCharsets.UTF_8);
                buildEmailBody(context, firstName, decodedOtp);
            } catch (IllegalArgumentException e) {
                Log.e("Base64_ERROR", "Error al decodificar otpCode: " + e.getMessage());
                Toast.makeText(context, "Error al procesar el código OTP", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Fills the template placeholders, asks RegistryActivity to send the result, and returns the
     * body, or "" when the template is missing or any exception occurs.
     */
    private String buildEmailBody(Context context, String firstName, String otpCode) {
        try {
            String template = GeneralCore.getTemplateEmeil(context);
            if (template != null && !template.isEmpty()) {
                // String.replace swaps every occurrence, so a placeholder may appear several times
                // in the template.
                String body = template.replace("{{ user.name }}", firstName).replace("{{ code }}", otpCode);


                // The instanceof check keeps a different host activity from causing a
                // ClassCastException here, unlike elsewhere in this fragment.
                if (requireActivity() instanceof RegistryActivity) {
                    ((RegistryActivity) requireActivity()).sendEmailNotification(body);
                } else {
                    Log.e("EmailServiceError", "La actividad no es una instancia de RegistryActivity");
                }

                return body;
            } else {
                Log.e("EmailTemplateError", "Plantilla de email no encontrada");
                return "";
            }
        } catch (Exception e) {
            Log.e("EmailTemplateError", "Error al obtener la plantilla de email: " + e.getMessage());
            return "";
        }
    }

    // El código OTP guardado viene en Base64 y se compara con lo que escribió el usuario
    public void verifyOtp(Context context, String code) {
        // Locally compares the decoded stored code with the input. On a match the view is marked
        // OK, the activity runs its own verification for the "validar_correo" flow, and the boxes
        // are locked. On a mismatch the boxes show an error, stay editable, and "next" is
        // disabled.
        PostOtpCredentialsResponse.Body otp = GeneralCore.getOTP(context);
        if (otp != null && otp.getResult() != null) {
            try {
                byte[] decodedBytes = Base64.decode(otp.getResult().getOtpCode(), Base64.DEFAULT);
                if (new String(decodedBytes, StandardCharsets.UTF_8).equals(code)) {
                    otpView.otpOk();
                    ((RegistryActivity) requireActivity()).verifyOtp(code, "validar_correo");
                    otpView.disableFields();
                } else {
                    otpView.error();
                    otpView.enableFields();
                    nextButton.changeButtonStatus(false, false);
                }
            } catch (IllegalArgumentException e) {
                Log.e("Base64_ERROR", "Error al decodificar otpCode: " + e.getMessage());
                Toast.makeText(context, "Error al procesar el código OTP", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "No se encontró un código OTP válido", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No state is set up here; the whole UI setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Validates the name fields and pushes their values into RegistryActivity. For NIT only the
     * company name is needed; otherwise the first name is stored whenever it is present, even if
     * the last name then fails.
     */
    private boolean validateNameFields() {
        RegistarUserRequest request = new RegistarUserRequest();
        if (((RegistryActivity) requireActivity()).getSecondLastName().equals("NIT")) {
            // An empty field gets a red border and a red container; nothing is stored.
            if (nameInput.getText().toString().trim().isEmpty()) {
                nameInput.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                nameContainer.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
                return false;
            } else {
                firstName = nameInput.getText().toString().trim();
                ((RegistryActivity) requireActivity()).setCompanyName(firstName);
            }

            return true;
        }
        // Both fields are checked before returning, so an empty first name and an empty last name
        // are both highlighted at once.
        boolean isValid = true;
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameInput.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            nameContainer.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
            isValid = false;
        } else {
            firstName = nameInput.getText().toString().trim();
            ((RegistryActivity) requireActivity()).setFirstName(firstName);
        }

        if (lastNameInput.getText().toString().trim().isEmpty()) {
            lastNameInput.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            lastNameContainer.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
            // An empty last name returns at once, after the first-name check has already run.
            return false;
        } else {
            lastName = lastNameInput.getText().toString().trim();
            request.setLastName(lastName);
            ((RegistryActivity) requireActivity()).setLastName(lastName);
        }

        return isValid;
    }


    /**
     * Changes the form by document type: NIT turns the first field into a company-name field and
     * hides the last-name section; either way the name accepts only letters and spaces.
     */
    public void setupFieldsByType() {
        String docType = ((RegistryActivity) requireActivity()).getSecondLastName();


        if (docType != null && docType.equals("NIT")) {

            nameLabel.setText("Razón social* ");
            nameInput.setHint("Razón social");
            // A plain text input type removes any special keyboard the layout may set.
            nameInput.setInputType(InputType.TYPE_CLASS_TEXT);

            lastNameInput.setVisibility(View.GONE);
            lastNameSection.setVisibility(View.GONE);
            lastNameLabel.setVisibility(View.GONE);
            nameInput.setFilters(new InputFilter[]{lettersOnlyFilter});

        } else {

            nameInput.setFilters(new InputFilter[]{lettersOnlyFilter});

        }


    }


    /**
     * Binds every view, wires the button and link listeners, starts both buttons disabled,
     * attaches the name validation watchers, and logs the screen-visit analytics event.
     */
    public void loadObjects(View view) {
        nameLabel = view.findViewById(ViewIds.tv_label_first_name);
        lastNameLabel = view.findViewById(ViewIds.tv_label_last_name);
        lastNameSection = view.findViewById(ViewIds.ll_section_last_name);
        headerText = view.findViewById(ViewIds.textViewSentCode);
        timerText = view.findViewById(ViewIds.textViewMin);
        timerLabelText = view.findViewById(ViewIds.textViewTimeRequired);
        resendText = view.findViewById(ViewIds.textViewResendCode);
        otpView = view.findViewById(ViewIds.otpView);
        timerHintText = view.findViewById(ViewIds.textViewCodeHint);
        emailLayout = view.findViewById(ViewIds.emailLayout);
        confirmEmailLayout = view.findViewById(ViewIds.confirmEmailLayout);
        nameIcon = view.findViewById(ViewIds.nameIcon);
        lastNameIcon = view.findViewById(ViewIds.lastNameIcon);
        nameLayout = view.findViewById(ViewIds.TIL_first_name);
        lastNameLayout = view.findViewById(ViewIds.TIL_last_name);
        termsText = view.findViewById(ViewIds.termsText);

        nameErrorText = view.findViewById(ViewIds.tv_error_first_name);
        lastNameErrorText = view.findViewById(ViewIds.tv_error_last_name);
        nameContainer = view.findViewById(ViewIds.ll_container_first_name);
        lastNameContainer = view.findViewById(ViewIds.ll_container_last_name);
        // The OTP view gets this listener first; setupOtpCallback sets its callback again at the
        // end of this method.
        otpView.setCallback(otpValidateListener);
        nextButton = view.findViewById(ViewIds.nextButton);
        nextButton.setButtonText("SIGUIENTE");
        // "Next" stays disabled until a valid OTP is entered.
        nextButton.changeButtonStatus(false, false);
        nextButton.setOnClickListener(nextClickListener);
        noticeText = view.findViewById(ViewIds.noticeText);
        nameInput = view.findViewById(ViewIds.nameInput);
        lastNameInput = view.findViewById(ViewIds.lastNameInput);
        sendCodeButton = view.findViewById(ViewIds.sendCodeButton);
        sendCodeButton.setButtonText("ENVIAR CÓDIGO");
        // Send-code stays disabled until validarEstadoCampos finds no errors in the watched
        // fields.
        sendCodeButton.changeButtonStatus(false, false);
        sendCodeButton.setOnClickListener(sendCodeClickListener);
        spareContainer = view.findViewById(ViewIds.spareContainer);
        confirmEmailContainer = view.findViewById(ViewIds.confirmEmailContainer);
        emailContainer = view.findViewById(ViewIds.emailContainer);
        emailIcon = view.findViewById(ViewIds.emailIcon);
        confirmEmailIcon = view.findViewById(ViewIds.confirmEmailIcon);
        resendText.setOnClickListener(resendClickListener);
        // Resend stays unclickable until the OTP countdown finishes.
        resendText.setClickable(false);
        nameWatcher = new TextWatcher(getActivity(), nameInput, this, nameErrorText, null, null);
        nameInput.addTextChangedListener(nameWatcher);
        lastNameWatcher = new TextWatcher(getActivity(), lastNameInput, this, lastNameErrorText, null, null);
        lastNameInput.addTextChangedListener(lastNameWatcher);
        // Logs the "visited view" event for the register-verify screen, using the activity's
        // analytics instance and user data.
        AnalyticsEvents.tagEvent(((RegistryActivity) getActivity()).getFirebaseAnalytics(), "evt_General_visited_view", getActivity(),
                AnalyticsEvents.registerVerify, null, ((RegistryActivity) getActivity()).getUserData());
        // The last name accepts only letters and spaces whatever the document type.
        lastNameInput.setFilters(new InputFilter[]{lettersOnlyFilter});


        setupOtpCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: loadObjects fills the static fields the later steps use,
        // setupEmailFields creates the email watchers validarEstadoCampos needs, and setupWatchers
        // relies on both.
        View view = inflater.inflate(LayoutIds.fragment_formulary_register, container, false);
        loadObjects(view);
        setupEmailFields(view);
        setupFieldsByType();
        setupWatchers();
        setupFaqLink();
        return view;
    }


    /**
     * This screen ignores the notification, session, user-menu and info toolbar actions.
     */
    @Override
    public void onNotificationClick() {

    }

    @Override
    public void onUserSessionClick() {

    }

    @Override
    public void onUserMenuClick() {

    }

    @Override
    public void onInfoClick() {

    }

    /**
     * The toolbar menu button acts as back navigation.
     */
    @Override
    public void onMenuButtonClick() {
        getActivity().onBackPressed();
    }


    /**
     * Cancels the countdown so it cannot tick into released views, then clears every static view
     * reference so they do not outlive the fragment; static methods called after this reach null
     * fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        nextButton = null;
        sendCodeButton = null;
        emailInput = confirmEmailInput = nameInput = lastNameInput = null;
        headerText = nameLabel = lastNameLabel = null;
        noticeText = emailErrorText = confirmEmailErrorText = nameErrorText = lastNameErrorText = timerHintText = resendText = timerText = timerLabelText = null;
        emailLayout = confirmEmailLayout = nameLayout = lastNameLayout = null;
        otpView = null;
    }

    /**
     * Marks an email field as invalid: red container and border, white mail icon, error end icon,
     * and the confirm-email error text shown.
     */
    private void showEmailError(EditText inputField, TextInputLayout errorField, LinearLayout content, ImageView error) {
        content.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
        inputField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        error.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_email_white));
        setEndIcon(errorField, R.drawable.ic_icon_new_error);
        confirmEmailErrorText.setVisibility(View.VISIBLE);
    }

    /**
     * Marks an email field as valid: green container and border, white mail icon, check end icon,
     * and the confirm-email error text hidden.
     */
    private void showValidEmail(EditText inputField, TextInputLayout errorField, LinearLayout content, ImageView error) {
        content.setBackgroundColor(getContext().getResources().getColor(R.color.color_green_verificado));
        inputField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
        error.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_email_white));
        setEndIcon(errorField, R.drawable.ic_check_new_registro);
        confirmEmailErrorText.setVisibility(View.GONE);
    }

    /**
     * Returns a name field to neutral: no layout error, grey border, no end icon, the default
     * person icon and background.
     */
    private void resetNameField(EditText inputField, TextInputLayout errorField, LinearLayout content, ImageView error) {
        errorField.setError(null);
        inputField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_gray_fill_empty_plain));
        setEndIcon(errorField, 0);
        error.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_person_register));
        content.setBackground(getContext().getResources().getDrawable(R.drawable.background_spinner_icon_new));
    }

    /**
     * Shows the surrounding-space error on the first name: red styling, white icon, and a visible
     * message.
     */
    private void showNameSpaceError(EditText inputField, TextInputLayout errorField, LinearLayout content, ImageView error) {
        content.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
        inputField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        error.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_person_register_white));
        nameErrorText.setVisibility(View.VISIBLE);
        nameErrorText.setText("No dejes espacios al final");
    }

    /**
     * Same styling as the first-name version, but the message goes to the last-name error text.
     */
    private void showLastNameSpaceError(EditText inputField, TextInputLayout errorField, LinearLayout content, ImageView error) {
        content.setBackgroundColor(getContext().getResources().getColor(R.color.ErrorDark));
        inputField.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        error.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_person_register_white));
        lastNameErrorText.setVisibility(View.VISIBLE);
        lastNameErrorText.setText("No dejes espacios a final");
    }
    /**
     * Styles a name field after each edit. Empty or all-space text is neutral; text with
     * whitespace at either end, such as "Ana ", is shown as an error; otherwise the error text is
     * hidden and the field returns to neutral. lettersOnlyFilter allows spaces, so this is where
     * stray spaces get caught.
     */
    private void addNameWatcher(EditText input, boolean isFirstName) {
        input.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentName = s.toString();

                // isFirstName chooses which set of views is styled; the Editable's text is what
                // gets checked.
                if (isFirstName) {
                    if (!currentName.trim().isEmpty()) {
                        if (hasTrailingSpace(currentName)) {
                            showNameSpaceError(nameInput, nameLayout, nameContainer, nameIcon);
                            firstNameValid = false;
                        } else {
                            nameErrorText.setVisibility(View.GONE);
                            resetNameField(nameInput, nameLayout, nameContainer, nameIcon);
                        }
                    } else {
                        resetNameField(nameInput, nameLayout, nameContainer, nameIcon);
                    }
                } else {
                    if (currentName.trim().isEmpty()) {
                        resetNameField(lastNameInput, lastNameLayout, lastNameContainer, lastNameIcon);
                    } else if (hasTrailingSpace(currentName)) {
                        showLastNameSpaceError(lastNameInput, lastNameLayout, lastNameContainer, lastNameIcon);
                        lastNameValid = false;
                    } else {
                        resetNameField(lastNameInput, lastNameLayout, lastNameContainer, lastNameIcon);
                        lastNameErrorText.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    /**
     * Styles the email fields as they change. Both trimmed values are read each time. The primary
     * field turns green when it matches the email pattern. The confirm field must equal the
     * primary and also be valid. Editing the primary does not restyle the confirm field.
     */
    private void addEmailWatcher(EditText input, boolean isPrimaryEmail) {
        input.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String email = emailInput.getText().toString().trim();
                String confirmEmail = confirmEmailInput.getText().toString().trim();
                if (isPrimaryEmail) {
                    if (email.isEmpty()) {
                        resetEmailField(emailInput, emailLayout, emailContainer, emailIcon);
                    } else {
                        if (isValidEmail(email)) {
                            showValidEmail(emailInput, emailLayout, emailContainer, emailIcon);
                        } else {
                            showEmailError(emailInput, emailLayout, emailContainer, emailIcon);
                        }
                    }
                } else {
                    if (confirmEmail.isEmpty()) {
                        resetEmailField(confirmEmailInput, confirmEmailLayout, confirmEmailContainer, confirmEmailIcon);
                    } else if (confirmEmail.equals(email)) {
                        if (isValidEmail(confirmEmail)) {
                            showValidEmail(confirmEmailInput, confirmEmailLayout, confirmEmailContainer, confirmEmailIcon);
                        } else {
                            showEmailError(confirmEmailInput, confirmEmailLayout, confirmEmailContainer, confirmEmailIcon);
                        }
                    } else {
                        showEmailError(confirmEmailInput, confirmEmailLayout, confirmEmailContainer, confirmEmailIcon);
                    }
                }
            }
        });
    }

    /**
     * Callback from the validation TextWatchers on any watched edit; it reruns the whole form
     * check so the send-code button follows every change.
     */
    @Override
    public void onTextChange(EditText editText) {

        validarEstadoCampos(false);
    }



    /**
     * Calls validar(false) on all four watchers, then reads their getConError flags; send-code is
     * enabled only when none report an error, with the last name ignored for NIT.
     */
    private void validarEstadoCampos(boolean isValid) {
        emailWatcher.validar(isValid);
        lastNameWatcher.validar(isValid);
        nameWatcher.validar(isValid);
        confirmEmailWatcher.validar(isValid);



        // "NIT".equals(docType) tolerates a null document type, which then counts as a non-NIT
        // form.
        String docType = ((RegistryActivity) requireActivity()).getSecondLastName();

        boolean hasErrors = false;

        if (nameWatcher.getConError() || emailWatcher.getConError() || confirmEmailWatcher.getConError()) {
            hasErrors = true;
        }

        // Con NIT no se pide apellido
        if (!"NIT".equals(docType)) {
            if (lastNameWatcher.getConError()) {
                hasErrors = true;
            }
        }


        // The same value is passed for both button states, so the button is fully enabled or fully
        // disabled.
        sendCodeButton.changeButtonStatus(!hasErrors, !hasErrors);
    }

}
