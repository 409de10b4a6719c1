/*
 * Shows a centered dialog that either offers fingerprint enrollment with a greeting, or, in
 * fallback mode, a single accept button that closes the host activity. Callers create it with
 * newInstance and the chained setters before showing it. userName and fallbackMode are saved in
 * onSaveInstanceState and restored in onCreate, so a recreated instance keeps them. onCreateView
 * reads fallbackMode to choose the texts and listeners. onClick handles the two buttons with a
 * one-second debounce and clears the FINGERPRINT_DIALOG_PREF flag, and onStart sizes the window to
 * 90% of the screen width.
 */
package customers.ixnerio.com.home.Util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.home.Views.Activities.FingerprintActivity;

import java.util.Objects;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

public class DialogRollFingerPrint extends DialogFragment implements View.OnClickListener {

    private TextView titleText;
    private TextView messageText;
    private Button fingerprintButton;
    private boolean fallbackMode;
    private Button cancelButton;
    private String userName;

    /**
     * Starts at 0, so the first click is measured against device boot time and always passes the
     * debounce check.
     */
    private long lastClickTime = 0;

    public static DialogRollFingerPrint newInstance() {
        return new DialogRollFingerPrint();
    }

    /**
     * Returns this so calls can be chained after newInstance; it must run before the view is
     * created, because onCreateView reads userName only once.
     */
    public DialogRollFingerPrint setUserName(String name) {
        userName = name;
        return this;
    }

    public DialogRollFingerPrint setFallbackMode(boolean fallbackMode) {
        this.fallbackMode = fallbackMode;
        return this;
    }

    @Override
    public void onClick(View view) {
        //Evita fallos dobles clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) { return; }

        // This listener is attached to the cancel button only in normal mode; in fallback mode
        // that button gets its own listener, and the fingerprint button is hidden.
        if (view.getId() == ViewIds.cancelButton) {
            dismiss();
        } else if (view.getId() == ViewIds.fingerprintButton) {
            // The dialog is dismissed first and FingerprintActivity is then started through the
            // fragment, so the enrollment screen replaces the dialog rather than opening behind
            // it.
            dismiss();
            // mostrar pantalla de registro de huella
            Intent intent = new Intent(getActivity(), FingerprintActivity.class);
            startActivity(intent);
        }

        //Reset Dialog Preferences
        SharedPreferences settings = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Either button clears the flag. apply writes it asynchronously, so a read made right
        // after the click may still see the old value.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("FINGERPRINT_DIALOG_PREF", false).apply();

        // The timestamp is set only after a click is handled; clicks rejected inside the
        // one-second window return early and do not extend it.
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and the values from the setters stand. After
        // recreation the fragment is rebuilt without the setters, so the saved values must be read
        // back here.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
            fallbackMode = savedInstanceState.getBoolean("fallbackMode");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userName", userName);
        outState.putBoolean("fallbackMode", fallbackMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.dialogRollFingerprint, container, false);

        // requestFeature only works before the dialog's content is set, and the dialog receives
        // the view after onCreateView returns, so these window calls stay here.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getDialog().getWindow()).getAttributes().gravity = Gravity.CENTER_HORIZONTAL;

        // define displays and buttons
        titleText = rootView.findViewById(ViewIds.titleText);
        messageText = rootView.findViewById(ViewIds.messageText);
        fingerprintButton = rootView.findViewById(ViewIds.fingerprintButton);
        cancelButton = rootView.findViewById(ViewIds.cancelButton);

        // set listener
        fingerprintButton.setOnClickListener(this);

        // greeting unless in fallback mode
        if (!fallbackMode) {
            // For userName "Ana" this shows "!Hola Ana!"; if the setter was never called,
            // String.format prints "!Hola null!".
            titleText.setText(String.format("!Hola %s!", userName));
            messageText.setText(getContext().getString(StringIds.fingerprintRollMessage));
            cancelButton.setOnClickListener(this);
        } else {
            titleText.setText(getContext().getString(StringIds.fingerprintFallbackTitle));
            messageText.setText(getContext().getString(StringIds.fingerprintFallbackMessage));
            // Restyles the cancel button as a primary-colored accept button, since it is the only
            // action left in fallback mode.
            cancelButton.setText(getContext().getString(R.string.aceptar_dialog_button));
            cancelButton.setBackgroundColor(getContext().getResources()
                    .getColor(R.color.colorPrimary));
            cancelButton.setTextColor(getContext().getResources()
                    .getColor(R.color.White));
            // hide fingerprint button
            fingerprintButton.setVisibility(View.GONE);
            // change action
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the host activity directly, which skips onClick's debounce and its
                    // preference reset.
                    getActivity().finish();
                }
            });
        }

        // not closable (without action)
        setCancelable(false);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 90% of the display width
        int width = (int) (displayMetrics.widthPixels * 0.90);
        // onStart runs each time the dialog becomes visible, so the width is recomputed, for
        // example after rotation.
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
}
