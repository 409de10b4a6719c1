/*
 * Holds six string ids from R.string for the prompt's title, subtitle and cancel label, and for
 * the error, failed and unavailable texts. The Java names differ from the resource names only in
 * case style.
 */
package fingerprint;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int biometricError = R.string.biometric_error;
   public static int biometricFailed = R.string.biometric_failed;
   public static int fingerprintPromptCancel = R.string.fingerprint_prompt_cancel;
   public static int fingerprintPromptSubtitle = R.string.fingerprint_prompt_subtitle;
   public static int fingerprintPromptTitle = R.string.fingerprint_prompt_title;
   public static int fingerprintUnavailable = R.string.fingerprint_unavailable;
}
