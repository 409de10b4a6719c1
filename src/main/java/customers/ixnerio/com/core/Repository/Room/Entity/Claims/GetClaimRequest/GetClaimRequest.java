/*
 * Wraps Body under the JSON key "body" and carries no header object.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetClaimRequest {
    @Expose
    @SerializedName("body")
    public Body body;
}
