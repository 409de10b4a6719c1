/*
 * Callback reporting, as a Boolean, whether the session has timed out.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface OnSessionTimeOut {

    // onSessionTimeOut {
    //      true / false
    // }
    void onSessionTimeOut(Boolean timeOut);
}
