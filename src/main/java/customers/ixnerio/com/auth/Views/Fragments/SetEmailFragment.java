/*
 * Collects the customer's email address during registration. onCreateView inflates the layout and
 * calls loadObjects, which binds the input and the continue button and registers emailWatcher, so
 * every edit re-runs validateEmail and enables or disables the button. A click checks the address
 * again; if it passes, the button shows loading and the host's registerCustomer receives null
 * first and the email second. Every cast of the host to RegistryActivity means any other host
 * activity throws ClassCastException.
 */
package customers.ixnerio.com.auth.Views.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.events.AnalyticsEvents;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.EditTextItem;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;

public class SetEmailFragment extends androidx.fragment.app.Fragment {

    private EditTextItem emailField;
    private ButtonItem continueButton;

    private TextWatcherInterface emailWatcher = new TextWatcherInterface() {
        @Override
        public void onTextChange(EditText editText)
        {
            // The boolean result is ignored here; while typing, only validateEmail's effect on the
            // button matters.
            validateEmail(emailField.getText().toString());
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

                // The click re-validates the current text instead of relying on the button state,
                // so nothing is sent for an address that fails the pattern.
                if(validateEmail(emailField.getText().toString()))
                {
                    continueButton.setVisibleLoading(true);
                    ((RegistryActivity)requireActivity()).registerCustomer(null, emailField.getText().toString());
                }

        }
    };

    private boolean validateEmail (CharSequence email)
    {
        if (email == null || TextUtils.isEmpty(email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            continueButton.changeButtonStatus(false, true);
            return false;
        } else {
            continueButton.changeButtonStatus(true, true);
            return true;
        }
    }

    public static SetEmailFragment newInstance()
    {
        return new SetEmailFragment();
    }

    private void loadObjects(View view)
    {
        emailField = view.findViewById(ViewIds.email_input);
        continueButton = view.findViewById(ViewIds.email_continue_button);

        continueButton.setButtonText(getString(StringIds.email_button_text));
        // The button starts disabled, because no text has been validated yet.
        continueButton.changeButtonStatus(false, true);
        continueButton.setOnClickListener(clickListener);

        emailField.setCallback(emailWatcher);
        // The watcher's required rule and regex show their own error messages on the field; they
        // are separate from validateEmail, which only toggles the button.
        emailField.getWatcher().setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        emailField.getWatcher().setRegex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+", getResources().getString(R.string.error_email_regex));

        AnalyticsEvents.tagEvent(((RegistryActivity)getActivity()).getFirebaseAnalytics(), "evt_General_visited_view", getActivity(), AnalyticsEvents.registerEmail,null, ((RegistryActivity)getActivity()).getUserData());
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
        View view = inflater.inflate(LayoutIds.fragment_set_email, container, false);
        loadObjects(view);

        return view;
    }
}
