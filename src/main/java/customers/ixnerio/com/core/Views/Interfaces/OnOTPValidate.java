/*
 * Callback with the result of one-time-password validation as a Boolean.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface OnOTPValidate {

    // OnOTPValidate {
    //      true / false
    // }
    void onOtpValidate(Boolean validate);
}
