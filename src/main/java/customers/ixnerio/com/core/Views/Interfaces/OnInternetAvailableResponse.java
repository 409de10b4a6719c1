/*
 * Callback with the result of an internet availability check; the boxed Boolean admits null.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface OnInternetAvailableResponse {
    // OnInternetAvailableResponse {
    //      boolean (true / false)
    // }
    void OnInternetAvailableResponse(Boolean value);
}
