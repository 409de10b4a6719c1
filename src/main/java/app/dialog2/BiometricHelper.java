/*
 * Wraps AndroidX biometric setup around one context. It builds the prompt descriptor from string
 * resources, creates a BiometricPrompt bound to an activity, and queries fingerprint hardware. The
 * constructor keeps the context for string lookups and creates the FingerprintManagerCompat from
 * it once.
 */
package app.dialog2;

import android.content.Context;

import androidx.biometric.BiometricPrompt;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executors;

import app.resources.StringIds;

public class BiometricHelper {

    private Context context;
    private FingerprintManagerCompat fingerprintManager;

    public BiometricHelper(Context context) {
        this.context = context;
        fingerprintManager = FingerprintManagerCompat.from(context);
    }

    public BiometricPrompt.PromptInfo buildPromptInfo() {
        // PromptInfo.Builder.build() throws when no negative button text is set and
        // device-credential fallback is not enabled, so this text is required here.
        return new BiometricPrompt.PromptInfo.Builder().setTitle(context.getString(StringIds.biometric_title)).setSubtitle(context.getString(StringIds.biometric_subtitle)).setNegativeButtonText(context.getString(StringIds.biometric_negative_button)).build();
    }

    public BiometricPrompt createPrompt(FragmentActivity fragmentActivity, BiometricPrompt.AuthenticationCallback listener) {
        // Each call creates a new single-thread executor, so the listener's authentication
        // callbacks run off the main thread and must move to it before touching views.
        return new BiometricPrompt(fragmentActivity, Executors.newSingleThreadExecutor(), listener );
    }

    public boolean hasFingerprintHardware(){
        return fingerprintManager.isHardwareDetected();
    }

    public boolean isAvailable() {
        // Returns true in every case, independent of hasFingerprintHardware.
        return true;
    }


}
