package customers.ixnerio.com.auth.Views.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import analytics.events.AnalyticsEvents;

import res.LayoutIds;
import res.ViewIds;

import com.google.android.material.textfield.TextInputEditText;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects a password and its confirmation for registration. loadObjects binds the views, reads a
 * password regex and a minimum length from a JSON string in shared preferences, and attaches a
 * TextWatcher to each field with this fragment as callback. Every edit in either field therefore
 * reaches onTextChange and validatePassword, which updates five rule labels and the strength
 * border, checks the confirmation, equality and regex, stores the outcome in valid, and sets the
 * register button's state. The click listener reads only valid, so it acts on the result of the
 * most recent validation.
 */
public class SetPasswordFragment extends androidx.fragment.app.Fragment implements TextWatcherInterface {

    private TextView matchError;
    private TextView confirmError;
    private AppCompatTextView uppercaseLabel;
    private AppCompatTextView lowercaseLabel;
    private AppCompatTextView digitLabel;
    private AppCompatTextView symbolLabel;
    private AppCompatTextView lengthLabel;
    private TextInputEditText passwordField;
    private TextInputEditText confirmField;
    private LinearLayout strengthContainer;

    private TextWatcher passwordWatcher;
    private TextWatcher confirmWatcher;
    /**
     * Static so hideLoading can be called without an instance; it holds the button from the latest
     * loadObjects, so hideLoading needs a view to have been built first.
     */
    private static ButtonItem registerButton;
    /**
     * Comes from REGEX_PASSWORD in the stored JSON and becomes an empty string when that key is
     * absent, which makes validatePassword skip the regex check; the built-in fallback is used
     * only when the JSON fails to parse.
     */
    private String regex;

    /**
     * Starts false, so a click before any edit does nothing.
     */
    private boolean valid = false;
    /**
     * Stays 0 when the stored length cannot be parsed, and then the length rule passes for any
     * text, including empty text.
     */
    private int minLength = 0;
    private String lengthRegex = "";


    /**
     * Character.isLowerCase follows Unicode, so a letter such as 'é' also counts; empty text
     * returns false.
     */
    private boolean hasLowercase(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            if (Character.isLowerCase(text.charAt(i)))
            {
                return true;
            }
        }
        return false;
    }

    private boolean hasDigit(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            if (Character.isDigit(text.charAt(i)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the seven characters in the literal count, so "Pass1!" fails this rule.
     */
    private boolean hasSymbol(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            if ("@=%&$*+".contains(String.valueOf(text.charAt(i))))
            {
                return true;
            }
        }
        return false;
    }

    private boolean hasUppercase(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            if (Character.isUpperCase(text.charAt(i)))
            {
                return true;
            }
        }
        return false;
    }

    public static void hideLoading()
    {
        registerButton.setVisibleLoading(false);
    }

    /**
     * Sets only the start drawable at its intrinsic size and clears the top, end and bottom
     * drawables.
     */
    private void setLabelDrawable(TextView label, Drawable drawable)
    {
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Begins with valid true, and each failing check sets it false. The five label rules only
     * recolour their labels and the border and never change valid. With minLength 8, "Abc1@xyz"
     * passes all four character rules and the length rule, so the border turns green; "abc" fails
     * on length and the border stays red.
     */
    public Boolean validatePassword ()
    {
        this.valid = true;
        Drawable checkMark = ContextCompat.getDrawable(getContext(), R.drawable.ic_check_password_24dp);
        Drawable punto = ContextCompat.getDrawable(getContext(), R.drawable.ic_punto_password);

        // Counts how many of the four character-class rules pass; the border is green only when
        // the count is 4 and the length rule also passes.
        int countValid = 0;

        if(hasUppercase(passwordField.getText().toString()))
        {
            uppercaseLabel.setTextColor(getResources().getColor(R.color.bg_color_state));
            setLabelDrawable(uppercaseLabel, checkMark);
            countValid++;
        }
        else
        {
            uppercaseLabel.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setLabelDrawable(uppercaseLabel, punto);

        }

        if(hasLowercase(passwordField.getText().toString()))
        {
            lowercaseLabel.setTextColor(getResources().getColor(R.color.bg_color_state));
            setLabelDrawable(lowercaseLabel, checkMark);
            countValid++;
        }
        else
        {
            lowercaseLabel.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setLabelDrawable(lowercaseLabel, punto);
        }

        if(hasDigit(passwordField.getText().toString()))
        {
            digitLabel.setTextColor(getResources().getColor(R.color.bg_color_state));
            setLabelDrawable(digitLabel, checkMark);
            countValid++;
        }
        else
        {
            digitLabel.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setLabelDrawable(digitLabel, punto);
        }

        if(hasSymbol(passwordField.getText().toString()))
        {
            symbolLabel.setTextColor(getResources().getColor(R.color.bg_color_state));
            setLabelDrawable(symbolLabel, checkMark);
            countValid++;
        }
        else
        {
            symbolLabel.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setLabelDrawable(symbolLabel, punto);

        }

        // Compares the length with minLength; "Ab1@" is 4 characters, so with minLength 8 it fails
        // here.
        if(passwordField.getText().toString().length() >= minLength)
        {
            lengthLabel.setTextColor(getResources().getColor(R.color.bg_color_state));
            setLabelDrawable(lengthLabel, checkMark);
            if (countValid == 4)
            {
                strengthContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_gree_fill_empty));
            }
            else
            {
                strengthContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            }


        }
        else
        {
            lengthLabel.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setLabelDrawable(lengthLabel, punto);
            strengthContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));


        }

        //Validacion match
        if(confirmField.getText().toString().isEmpty())
        {
            // An empty confirmation always fails, even when the password is also empty and the two
            // are equal.
            confirmWatcher.validar(true);
            this.valid = false;

        }

        // matchError is also used by the regex step below, which can hide it or replace its text,
        // so after both steps a mismatch stays visible through confirmError.
        if(!passwordField.getText().toString().equals(confirmField.getText().toString()))
        {
            matchError.setVisibility(View.VISIBLE);
            confirmError.setVisibility(View.VISIBLE);
            matchError.setText(getResources().getString(R.string.error_password_nomatch));
            confirmError.setText(getResources().getString(R.string.error_password_nomatch));
            this.valid = false;
        }
        else
        {
            matchError.setVisibility(View.GONE);
            confirmError.setVisibility(View.GONE);
        }

        //Validacion regex
        if(passwordField.getText().toString().isEmpty())
        {
            // The result here depends on the password field alone; an empty password fails
            // whatever the confirmation holds.
            passwordWatcher.validar(true);
            this.valid = false;
        }
        else
        {

            passwordWatcher.validar(false);

            // The regex step runs only for a non-empty pattern, and matches() must cover the whole
            // text; with the fallback pattern "Abcdef1@" passes, while "abcdef1@" fails because it
            // has no uppercase letter.
            if(this.regex != null && !this.regex.isEmpty())
            {
                Pattern patron = Pattern.compile(this.regex);

                if(patron.matcher(passwordField.getText().toString()).matches())
                {
                    matchError.setVisibility(View.GONE);
                }
                else
                {
                    matchError.setText(getString(R.string.error_password_regex));
                    matchError.setVisibility(View.VISIBLE);
                    this.valid = false;
                }
            }
        }

        // The button is enabled only when every check above left valid true.
        if(this.valid)
        {
            //Mostrar el boton activo
            registerButton.changeButtonStatus(true, true);
        }
        else
        {
            //Mostrar el boton deshabilitado
            registerButton.changeButtonStatus(false, false);
        }


        return this.valid;
    }

    /**
     * Acts only on the stored result of the last validation. It hides the keyboard, shows loading
     * and calls registerCustomer with the password first and null second, the mirror image of the
     * email step.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if(valid)
            {
                GeneralCore.hideSoftKeyboard(getActivity());
                registerButton.setVisibleLoading(true);
                ((RegistryActivity)requireActivity()).registerCustomer(passwordField.getText().toString(), null);
            }
        }
    };

    public void loadObjects(View view)
    {
        passwordField = view.findViewById(ViewIds.password_input);
        confirmField = view.findViewById(ViewIds.confirm_password_input);
        registerButton = view.findViewById(ViewIds.register_button);
        matchError = view.findViewById(ViewIds.password_error);
        confirmError = view.findViewById(ViewIds.confirm_password_error);
        uppercaseLabel = view.findViewById(ViewIds.uppercase_label);
        lowercaseLabel = view.findViewById(ViewIds.lowercase_label);
        digitLabel = view.findViewById(ViewIds.digit_label);
        symbolLabel = view.findViewById(ViewIds.symbol_label);
        lengthLabel = view.findViewById(ViewIds.length_label);
        strengthContainer = view.findViewById(ViewIds.password_rules_container);

        registerButton.setButtonText("REGISTRARME");
        registerButton.changeButtonStatus(false, true);

        registerButton.setOnClickListener(clickListener);

        // An absent key gives "", and new JSONObject("") throws JSONException, so the fallback
        // regex below is used.
        SharedPreferences settings = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String jsonRegex = settings.getString("REGEX_PASSWORD_PREF","");//last parameter is default value if couldn't find id

        try
        {
            JSONObject regexObject = new JSONObject(jsonRegex);
            regex =  regexObject.optString("REGEX_PASSWORD");
        } catch (JSONException e)
        {
            regex = "^(?=.*[A-Z])(?=.*[!@#$&*+%#])(?=.*[0-9])(?=.*[a-z]).{8,}$";
            e.printStackTrace();
        }

        // Reads the same preference again; the length rule lives in the same JSON object under a
        // different key.
        String jsonLenght = settings.getString("REGEX_PASSWORD_PREF","");//last parameter is default value if couldn't find id;

        try
        {
            JSONObject lengthObject = new JSONObject(jsonLenght);
            lengthRegex = lengthObject.optString("REGEX_LONGITUDE");
            // Keeps every digit in the pattern, so "^.{8,}$" gives "8" and minLength 8, but
            // ".{8,12}" gives "812".
            String onlyNumbers = lengthRegex.replaceAll("[^0-9]","");
            // Text with no digits gives "", which throws NumberFormatException; that exception and
            // a JSON failure are both caught, leaving minLength at its previous value.
            minLength = Integer.parseInt(onlyNumbers);
            System.out.println(onlyNumbers);
        }catch (JSONException | NumberFormatException e)
        {
            e.printStackTrace();
        }
        // Both watchers report to this fragment and share matchError as their error view, so each
        // edit in either field re-runs the full validatePassword.
        passwordWatcher = new TextWatcher(getContext(), passwordField, this, matchError, null, null);
        passwordWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        passwordField.addTextChangedListener(passwordWatcher);
        confirmWatcher = new TextWatcher(getContext(), confirmField, this, matchError, null, null);
        confirmWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        confirmField.addTextChangedListener(confirmWatcher);

        AnalyticsEvents.tagEvent(((RegistryActivity)getActivity()).getFirebaseAnalytics(), "evt_General_visited_view", getActivity(), AnalyticsEvents.registerPassword,null, ((RegistryActivity)getActivity()).getUserData());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragment_set_password, container, false);
        loadObjects(view);

        return view;
    }

    @Override
    public void onTextChange(EditText editText) {
        // Runs the whole validation on every change in either field, which keeps the rule labels,
        // the border and the button state in step with the text.
        this.validatePassword();
    }
}
