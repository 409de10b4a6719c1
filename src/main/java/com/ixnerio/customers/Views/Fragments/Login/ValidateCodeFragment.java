/*
 * Runs the sign-in step where the user types a six-digit one-time code, ticks two consent boxes
 * and submits the code to the view model for validation. Six PinEditText fields each get a
 * PinDigitWatcher that reports back through onTextChange, which moves focus between digits, while
 * refreshPinStyles recolours the digits and the submit button from the current text and consent
 * count. Results arrive later as BusMessage posts on the app event bus, registered in onResume and
 * unregistered in onPause, so posts made while paused are not handled here. On success it
 * navigates to a welcome or home screen depending on a stored first-time flag, and failures show
 * dialogs whose "validarToken" action clears the code. The phone number comes from the
 * "MyPrefsFile" shared preferences rather than from the fragment argument.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.GenerateOtpResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.OtpValidate;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.OtpValidateResponse;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.PhoneUser;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.User;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Login.SignInActivity;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.PinEditText;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.BusMessage;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.PinDigitWatcher;
import com.ixnerio.customers.Views.Util.UtilMessages;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import logging.AppLogger;

import listeners.DialogActionListener;
import listeners.PinTextChangeListener;
import listeners.FragmentInteractionListener;

/**
 * Handles its own clicks, pin-field callbacks and dialog callbacks, and its host must be a
 * SignInActivity because several methods cast the activity to it.
 */
public class ValidateCodeFragment extends Fragment implements View.OnClickListener, DialogActionListener, PinTextChangeListener {
    private AppCompatCheckBox term;
    private AppCompatCheckBox offers;
    private AppCompatCheckBox pushSMS;
    private AppCompatCheckBox spinnerOption;
    private PinEditText pinDigit1;
    private PinEditText pinDigit2;
    private PinEditText pinDigit3;
    private PinEditText pinDigit4;
    private PinEditText pinDigit5;
    private PinEditText pinDigit6;
    private TextView resendOTP;
    private Button submitToken;
    private TextView versionName;
    private LinearLayout loading;
    private TextView helpLink;
    private ScrollView scrollView;
    private ConstraintLayout constraintLayout;
    private TextView auth;
    private TextView datos;

    private User user;
    /**
     * Bundle built in onCreateView and filled with STATUS, ENABLE_PUSH_SMS, DEVICE and PHONE_USER
     * as the user interacts.
     */
    private Bundle extras;
    Unbinder unbinder;

    private Axa_ViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * One watcher per digit field, each acting as both text watcher and key listener for its
     * field.
     */
    private PinDigitWatcher pinDigitWatcher1,pinDigitWatcher2,pinDigitWatcher3,pinDigitWatcher4,pinDigitWatcher5,pinDigitWatcher6;
    /**
     * Number of consent boxes (terms and offers) counted as ticked; submission needs exactly 2,
     * decrements stop at 0, and the "validarChecks" dialog forces it to 2.
     */
    private int checks=0;
    /**
     * phoneFT holds the newInstance argument and is only logged; firstTimeFlag is read from
     * preferences when validation succeeds.
     */
    private String phoneFT="", firstTimeFlag;
    private LogedUserData userData;

    private FragmentInteractionListener mListener;

    /**
     * Throws a RuntimeException at attach time when the host does not implement
     * FragmentInteractionListener; the reference is cleared again in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            mListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public ValidateCodeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the phone under the key "validateCodeFragment", the same key onCreate reads back.
     */
    public static ValidateCodeFragment newInstance(String phone) {
        ValidateCodeFragment fragment = new ValidateCodeFragment();
        Bundle args = new Bundle();
        args.putString("validateCodeFragment", phone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; every dialog shown by this fragment passes dialogListener instead, so those
     * dialogs report there and not here.
     */
    @Override
    public void onDialogButtonClicked(DialogButtonType type, String action, String extra) {
    }

    /**
     * Dispatches by view id: the two consent boxes adjust checks and restyle, the push-SMS box
     * only records its state, and every other id passes through a one-second debounce first.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==ItemIds.check_terms){
            if (term.isChecked()){
                // STATUS mirrors the terms box after each click on it.
                extras.putBoolean("STATUS", true);
                checks++;
            }else {
                extras.putBoolean("STATUS", false);
                if (checks>0){
                    checks--;
                }
            }
            refreshPinStyles();
        }else if (v.getId()==ItemIds.check_offers){
            if (offers.isChecked()){
                checks++;
            }else {
                if (checks>0){
                    checks--;
                }
            }
            refreshPinStyles();
        }else if (v.getId()==ItemIds.check_push_sms){
            // Push-SMS does not affect checks, so it never gates submission.
            extras.putBoolean("ENABLE_PUSH_SMS", pushSMS.isChecked());
        }else {
            // Ignore repeated clicks within one second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            // Uses elapsedRealtime, which wall-clock changes do not move; a click at 5000 ms then
            // one at 5600 ms is dropped (600 < 1000), while one at 6100 ms passes and resets the
            // stamp.
            lastClickTime = SystemClock.elapsedRealtime();
            if (v.getId()==ItemIds.btn_submit_token){
                // Without both consents a "validarChecks" dialog appears, and its positive button
                // ticks both boxes for the user.
                if (checks==2){
                    // isPinComplete shows its own dialog when a digit is missing, so no else
                    // branch is needed.
                    if (isPinComplete()){
                        try {
                            // Joins the six digits and parses them as one int, so leading zeros
                            // vanish, e.g. "012345" becomes 12345; six digits top out at 999999,
                            // well inside int range. A non-digit throws, the catch below logs it,
                            // and no request is sent.
                            int t=Integer.parseInt(pinDigit1.getText().toString()+pinDigit2.getText().toString()+pinDigit3.getText().toString()+pinDigit4.getText().toString()+pinDigit5.getText().toString()+pinDigit6.getText().toString());
                            extras.putString("DEVICE", getString(StringResources.lbl_brand_axa));
                            OtpValidate otpValidate = new OtpValidate();
                            // When no phone is stored, phoneNumber is simply left unset on the
                            // request.
                            String phoneFromShared = preferences.getString("phone",null);
                            if (phoneFromShared!=null){
                                otpValidate.phoneNumber = phoneFromShared;
                            }
                            otpValidate.token = t;
                            otpValidate.idNegocio = 1;
                            // The overlay is shown before the call and hidden by the bus handler
                            // for the fail and error cases; the success case does not hide it.
                            loading.setVisibility(View.VISIBLE);
                            viewModel.validateOtp(otpValidate);
                        }catch (Exception ex){
                            AppLogger.e(ex.getMessage());
                        }
                        // Runs whenever the code is complete, even if parsing failed inside the
                        // try.
                        AnalyticsTracker.tagEvent(((SignInActivity) requireActivity()).getAnalytics(), "evt_General_visited_view", getContext(), AnalyticsTracker.EVENT_CATEGORY, null, userData);
                    }
                }else {
                    General.showDialog(getContext(),getActivity(), getString(StringResources.msg_accept_terms) ,"validarChecks",getString(R.string.aceptar_dialog_button), "",dialogListener);
                }
            }else if (v.getId()==ItemIds.txt_resend_otp){
                // Resending needs a stored phone; without one the click does nothing, and the
                // outcome comes back as a POST_OTP_* bus message.
                String phoneFromShared = preferences.getString("phone",null);
                if (phoneFromShared!=null){
                    loading.setVisibility(View.VISIBLE);
                    PhoneUser phoneUser=new PhoneUser();
                    phoneUser.phoneNumber = phoneFromShared;
                    phoneUser.idNegocio = 1;
                    viewModel.savePhoneUser(phoneUser);
                }
            }else if (v.getId()==ItemIds.txt_help_link) {
                ((SignInActivity) requireActivity()).showTermsAndConditions();
            }
        }
    }

    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provider scoped to this fragment, so the view model lives as long as the fragment and is
        // not shared with the activity.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        if (getArguments() != null) {
            phoneFT =getArguments().getString("validateCodeFragment");
            AppLogger.e("FRAGMENT TEMP:"+phoneFT);
        }

        // Logged-in user data used later when tagging analytics events.
        userData = TimeoutManager.getUserName(getContext());

        // Return value is discarded; the call only obtains the default FirebaseAuth instance.
        FirebaseAuth.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(LayoutIds.fragment_validate_code, container, false);
        // ButterKnife binding is kept only for unbinding in onDestroyView; views are looked up by
        // hand below.
        unbinder=ButterKnife.bind(this, view);
        term=view.findViewById(ItemIds.check_terms);
        offers=view.findViewById(ItemIds.check_offers);
        pushSMS=view.findViewById(ItemIds.check_push_sms);
        spinnerOption=view.findViewById(ItemIds.check_spinner_option);
        pinDigit1=view.findViewById(ItemIds.pin_digit_1);
        pinDigit2=view.findViewById(ItemIds.pin_digit_2);
        pinDigit3=view.findViewById(ItemIds.pin_digit_3);
        pinDigit4=view.findViewById(ItemIds.pin_digit_4);
        pinDigit5=view.findViewById(ItemIds.pin_digit_5);
        pinDigit6=view.findViewById(ItemIds.pin_digit_6);
        resendOTP=view.findViewById(ItemIds.txt_resend_otp);
        submitToken=view.findViewById(ItemIds.btn_submit_token);
        versionName=view.findViewById(ItemIds.txt_version_name);
        loading=view.findViewById(ItemIds.layout_loading);
        helpLink=view.findViewById(ItemIds.txt_help_link);
        scrollView=view.findViewById(ItemIds.scroll_view);
        constraintLayout=view.findViewById(ItemIds.constraint_layout);
        auth=view.findViewById(ItemIds.txt_auth);
        datos=view.findViewById(ItemIds.txt_datos);

        submitToken.setOnClickListener(this);
        term.setOnClickListener(this);
        offers.setOnClickListener(this);
        resendOTP.setOnClickListener(this);
        pushSMS.setOnClickListener(this);
        helpLink.setOnClickListener(this);

        // Requires the host activity to be a SignInActivity.
        user =((SignInActivity)getActivity()).getSignInUser();

        extras = new Bundle();
        // Production ("P") shows just the version; any other environment appends it capitalised,
        // e.g. "dev" gives "Versión <name> - Dev".
        String ambient= ConstantListCore.SERVIDOR_ENUSO;
        if (ambient.equals("P")) {
            versionName.setText(String.format("Versión %s", UtilMessages.getVersionName(getContext(),getActivity())));
        }else{
            versionName.setText(String.format("Versión %s - %s", UtilMessages.getVersionName(getContext(),getActivity()),org.apache.commons.lang3.text.WordUtils.capitalize(ambient)));
        }
        // Same private preferences file read again on submit, on resend and on successful
        // validation.
        preferences = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String phoneFromSharedPref = preferences.getString("phone",null);
        if (phoneFromSharedPref!=null) {
            // Stored as a double, e.g. "5512345678" becomes 5.512345678E9, so leading zeros are
            // lost; a non-numeric value makes parseDouble throw and nothing here catches it.
            double d = Double.parseDouble(phoneFromSharedPref.trim());
            extras.putDouble("PHONE_USER", d);
        }else{
            extras.putDouble("PHONE_USER", 0.0);
        }

        General.hideKeyboard(getActivity());
        scrollView.scrollBy(0,constraintLayout.getBottom());

        // Each watcher gets this fragment as callback, so typing or backspace in any digit ends up
        // in onTextChange.
        pinDigitWatcher1 = new PinDigitWatcher(this, pinDigit1);
        pinDigit1.addTextChangedListener(pinDigitWatcher1);
        pinDigit1.setOnKeyListener(pinDigitWatcher1);
        pinDigitWatcher2 = new PinDigitWatcher(this, pinDigit2);
        pinDigit2.addTextChangedListener(pinDigitWatcher2);
        pinDigit2.setOnKeyListener(pinDigitWatcher2);
        pinDigitWatcher3 = new PinDigitWatcher(this, pinDigit3);
        pinDigit3.addTextChangedListener(pinDigitWatcher3);
        pinDigit3.setOnKeyListener(pinDigitWatcher3);
        pinDigitWatcher4 = new PinDigitWatcher(this, pinDigit4);
        pinDigit4.addTextChangedListener(pinDigitWatcher4);
        pinDigit4.setOnKeyListener(pinDigitWatcher4);
        pinDigitWatcher5 = new PinDigitWatcher(this, pinDigit5);
        pinDigit5.addTextChangedListener(pinDigitWatcher5);
        pinDigit5.setOnKeyListener(pinDigitWatcher5);
        pinDigitWatcher6 = new PinDigitWatcher(this, pinDigit6);
        pinDigit6.addTextChangedListener(pinDigitWatcher6);
        pinDigit6.setOnKeyListener(pinDigitWatcher6);

        String termsAndConditions=getResources().getString(StringResources.lbl_acept_terms);
        SpannableString ss=new SpannableString(termsAndConditions);
        String searchString = "términos y condiciones";
        // The span is placed on this phrase; if the resource text lacks it, indexOf gives -1 and
        // setSpan throws.
        int startIndex = ss.toString().indexOf(searchString);
        SpannableString adjustedS = new SpannableString(ss);
        // Tapping the phrase opens the terms screen; updateDrawState underlines, bolds and darkens
        // it so it reads as a link.
        adjustedS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((SignInActivity)requireActivity()).showTermsAndConditions();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(ColorIds.txt_dark));
            }}, startIndex, startIndex+searchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        datos.setText(adjustedS);
        // LinkMovementMethod is what lets a ClickableSpan receive taps, and the transparent
        // highlight stops a coloured flash on press.
        datos.setMovementMethod(LinkMovementMethod.getInstance());
        datos.setHighlightColor(Color.TRANSPARENT);
        datos.setEnabled(true);

        // Same link treatment for the personal-data phrase, opening the personal-data conditions
        // instead.
        ss = new SpannableString(getResources().getString(StringResources.lbl_acept_terms_two));
        searchString = "uso de mis datos personales";
        startIndex = ss.toString().indexOf(searchString);
        adjustedS = new SpannableString(ss);
        adjustedS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((SignInActivity)requireActivity()).showPersonalDataConditions();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(ColorIds.txt_dark));
            }}, startIndex, startIndex+searchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        auth.setText(adjustedS);
        auth.setMovementMethod(LinkMovementMethod.getInstance());
        auth.setHighlightColor(Color.TRANSPARENT);
        auth.setEnabled(true);
        pinDigit1.requestFocus();

        return view;
    }

  @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Handles dialogs by action string; "success" and "validarData" have no case, so their buttons
     * only close the dialog.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType whichButton, String actionType, String promoNumber) {
            switch (actionType){
                case "validarChecks":
                    if (whichButton== DialogButtonType.POSITIVE){
                        // setChecked fires no click listener, so checks is set directly rather
                        // than through onClick.
                        term.setChecked(true);
                        offers.setChecked(true);
                        checks=2;
                        refreshPinStyles();
                    }
                    break;
                case "failure":
                    if (whichButton== DialogButtonType.POSITIVE){
                        // Hides the overlay only on the positive button.
                        loading.setVisibility(View.GONE);
                    }
                    break;
                case "validarToken":
                    if (whichButton== DialogButtonType.POSITIVE){
                        // Clears, re-enables and resets every digit so the user can type a new
                        // code from the first field.
                        pinDigit1.setText("");
                        pinDigit2.setText("");
                        pinDigit3.setText("");
                        pinDigit4.setText("");
                        pinDigit5.setText("");
                        pinDigit6.setText("");
                        pinDigit1.setEnabled(true);
                        pinDigit1.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));
                        pinDigit2.setEnabled(true);
                        pinDigit2.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));
                        pinDigit3.setEnabled(true);
                        pinDigit3.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));
                        pinDigit4.setEnabled(true);
                        pinDigit4.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));
                        pinDigit5.setEnabled(true);
                        pinDigit5.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));
                        pinDigit6.setEnabled(true);
                        pinDigit6.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));
                        pinDigit1.requestFocus();
                        refreshPinStyles();
                    }
                    break;
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume so the fragment receives bus posts only while
        // resumed.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
        General.hideKeyboard(getActivity());
    }

    /**
     * type "back" moves focus to the previous digit, "next" to the following one, and "clean"
     * empties the reporting field; with clean true the target field is also emptied and restyled.
     * Backspace on the first digit has no target, and "next" on the last digit hides the keyboard
     * and moves focus to the terms box.
     */
    @Override
    public void onTextChange(View view, String type, boolean clean) {
        // Holds the field that receives focus, whether it is before or after the reporting one.
        PinEditText nextEditText=null;
        if (type=="back"){
            if (view.getId()==ItemIds.pin_digit_2){
                nextEditText=pinDigit1;
            }else if (view.getId()==ItemIds.pin_digit_3){
                nextEditText=pinDigit2;
            }else if (view.getId()==ItemIds.pin_digit_4){
                nextEditText=pinDigit3;
            }else if (view.getId()==ItemIds.pin_digit_5){
                nextEditText=pinDigit4;
            }else if (view.getId()==ItemIds.pin_digit_6){
                nextEditText=pinDigit5;
            }
        }else if (type=="clean"){
            ((EditText)view).setText("");
        }else if (type=="next"){
            if (view.getId()==ItemIds.pin_digit_1){
                nextEditText=pinDigit2;
            }else if (view.getId()==ItemIds.pin_digit_2){
                nextEditText=pinDigit3;
            }else if (view.getId()==ItemIds.pin_digit_3){
                nextEditText=pinDigit4;
            }else if (view.getId()==ItemIds.pin_digit_4){
                nextEditText=pinDigit5;
            }else if (view.getId()==ItemIds.pin_digit_5){
                nextEditText=pinDigit6;
            }else if (view.getId()==ItemIds.pin_digit_6){
                General.hideKeyboard(getActivity());
                term.requestFocus();
            }
        }

        if (nextEditText!=null) {
            nextEditText.requestFocus();
            if (clean) {
                nextEditText.setText("");
                nextEditText.setTextColor(getResources().getColor(ColorIds.o_sky_blue));
                nextEditText.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));
            }
        }
        // Restyles after every callback so colours follow the current text.
        refreshPinStyles();
    }

    /**
     * Any empty digit resets all six and the submit button to the neutral style; all six filled
     * turns the digits white, and the button only if checks is 2. Example: all filled with checks
     * 1 gives white digits and leaves the button as it was.
     */
    private void refreshPinStyles(){
        if (pinDigit1.getText().length()==0||pinDigit2.getText().length()==0||pinDigit3.getText().length()==0||pinDigit4.getText().length()==0||pinDigit5.getText().length()==0||pinDigit6.getText().length()==0){
            pinDigit1.setTextColor(getResources().getColor(ColorIds.txt_dark));
            pinDigit1.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));

            pinDigit2.setTextColor(getResources().getColor(ColorIds.txt_dark));
            pinDigit2.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));

            pinDigit3.setTextColor(getResources().getColor(ColorIds.txt_dark));
            pinDigit3.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));

            pinDigit4.setTextColor(getResources().getColor(ColorIds.txt_dark));
            pinDigit4.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));

            pinDigit5.setTextColor(getResources().getColor(ColorIds.txt_dark));
            pinDigit5.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));

            pinDigit6.setTextColor(getResources().getColor(ColorIds.txt_dark));
            pinDigit6.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));

            submitToken.setTextColor(getResources().getColor(ColorIds.txt_dark));
            submitToken.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_s));
        }else {
            pinDigit1.setTextColor(getResources().getColor(ColorIds.axa_white));
            pinDigit1.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_wh));

            pinDigit2.setTextColor(getResources().getColor(ColorIds.axa_white));
            pinDigit2.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_wh));

            pinDigit3.setTextColor(getResources().getColor(ColorIds.axa_white));
            pinDigit3.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_wh));

            pinDigit4.setTextColor(getResources().getColor(ColorIds.axa_white));
            pinDigit4.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_wh));

            pinDigit5.setTextColor(getResources().getColor(ColorIds.axa_white));
            pinDigit5.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_wh));

            pinDigit6.setTextColor(getResources().getColor(ColorIds.axa_white));
            pinDigit6.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_wh));

            if (checks==2){
                submitToken.setTextColor(getResources().getColor(ColorIds.axa_white));
                submitToken.setBackground(getResources().getDrawable(DrawableIds.rounded_corners_wh));
            }

        }
    }

    @Subscribe
    public void validateTokenOTP(BusMessage busMessage) {
        switch (busMessage.getAction()){
            case "POST_OTP_SUCCESS":
                // Prefers the repository's otpMessage when present, else a default text; the
                // "success" action has no handler in dialogListener.
                General.showDialog(getContext(),getActivity(), App.getInstance().getRepository().otpMessage==null?getString(StringResources.lbl_otp_success_saved):App.getInstance().getRepository().otpMessage,"success",getResources().getString(R.string.aceptar_dialog_button), "",dialogListener);
                loading.setVisibility(View.GONE);
                break;
            case "VALIDATE_OTP_SUCCESS":
                // A missing "primeraVez" value sends the user to the welcome screen, any stored
                // value to home.
                preferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                firstTimeFlag=preferences.getString("primeraVez",null);
                 if (firstTimeFlag==null){
                     ((SignInActivity)requireActivity()).showWellcome();
                 }else {
                     ((SignInActivity)requireActivity()).resetToHome();
                 }
                break;
            case "POST_OTP_FAIL":
                // Casts the payload to GenerateOtpResponse to build the message; the
                // "validarToken" action clears the code when accepted.
                General.showDialog(getContext(),getActivity(), UtilMessages.getOtpErrorMessage((GenerateOtpResponse) busMessage.getData()),"validarToken",getResources().getString(R.string.aceptar_dialog_button), "",dialogListener);
                loading.setVisibility(View.GONE);
                break;
            case "VALIDATE_OTP_FAIL":
                // Same flow as above, with an OtpValidateResponse payload.
                General.showDialog(getContext(),getActivity(), UtilMessages.getValidateErrorMessage((OtpValidateResponse) busMessage.getData()),"validarToken",getResources().getString(R.string.aceptar_dialog_button), "",dialogListener);
                loading.setVisibility(View.GONE);
                break;
            case "VALIDATE_OTP_ERROR":
                // Network failure uses a fixed message instead of a resource string.
                General.showDialog(getContext(),getActivity(), "Verifica tu conexión de red","validarToken",getResources().getString(R.string.aceptar_dialog_button), "",dialogListener);
                loading.setVisibility(View.GONE);
                break;
            case "POST_OTP_ERROR":
                General.showDialog(getContext(),getActivity(), getResources().getString(StringResources.msg_error),"validarToken",getResources().getString(R.string.aceptar_dialog_button), "",dialogListener);
                loading.setVisibility(View.GONE);
                break;
         }
    }

    /**
     * Checks all six digits, shows the "validarData" dialog once if any is empty, and returns
     * whether the code can be submitted.
     */
    private boolean isPinComplete(){
        boolean completePin=true;
        if (pinDigit1.getText().length()<=0){
            completePin=false;
        }

        if (pinDigit2.getText().length()<=0){
            completePin=false;
        }

        if (pinDigit3.getText().length()<=0){
            completePin=false;
        }

        if (pinDigit4.getText().length()<=0){
            completePin=false;
        }

        if (pinDigit5.getText().length()<=0){
            completePin=false;
        }

        if (pinDigit6.getText().length()<=0){
            completePin=false;
        }

        if (!completePin){
            General.showDialog(getContext(),getActivity(), getString(StringResources.l_pin_invalid),"validarData",getResources().getString(R.string.aceptar_dialog_button), "",dialogListener);
        }
        return completePin;
    }

}
