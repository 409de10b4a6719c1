/*
 * Callbacks from a map screen: a route with both addresses, their texts and a completeness flag;
 * an error with a message; and a request to clear an address field chosen by an int Type.
 */
package customers.ixnerio.com.core.Views.Interfaces;

import android.location.Address;

public interface OnMapResponse {
    // OnMapResponse {
    //      addresses
    // }
    // OnMapError{
    //      error
    //      + message
    // }
    void onMapResponse(Address fromAddress, Address toAddress, String fromAddressText, String toAddressText, boolean completeRoute);
    void onMapError(Boolean error, String message);
    void cleanField(Address mainAddress, String address, int Type);
}
