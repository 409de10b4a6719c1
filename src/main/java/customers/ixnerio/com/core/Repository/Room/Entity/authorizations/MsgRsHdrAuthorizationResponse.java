/*
 * Message header of an authorization reply, holding an error block under the key error.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgRsHdrAuthorizationResponse {
    @Expose
    @SerializedName("error")
    public AuthorizationResponseError error;
}
