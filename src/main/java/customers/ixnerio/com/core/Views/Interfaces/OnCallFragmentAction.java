/*
 * Callback carrying an Integer code together with source and message strings.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface OnCallFragmentAction {

    // onCallFragmentAction(code, source, message)
    void onCallFragmentAction(Integer code, String source, String message);
}
