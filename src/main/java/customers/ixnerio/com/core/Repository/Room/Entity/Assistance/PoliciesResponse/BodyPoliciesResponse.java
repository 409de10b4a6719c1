/*
 * Has the same two fields and keys as PoliciesResponse, so the same JSON parses into either class.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyPoliciesResponse {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
