/*
 * Wraps the error Status object that Gson reads from an authorization reply.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorizationResponseError {
    @Expose
    @SerializedName("Status")
    public ErrorStatus status;
}
