/*
 * Status header wrapping one error object, typed from the parent authorizations package, under the
 * lowercase error key.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.AuthorizationResponseError;

public class MsgRsHdrAuthorizationResponse {
    @Expose
    @SerializedName("error")
    public AuthorizationResponseError error;
}
