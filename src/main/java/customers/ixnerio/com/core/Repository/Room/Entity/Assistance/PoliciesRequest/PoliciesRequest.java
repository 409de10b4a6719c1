/*
 * Sends the policies request as its header and body parts under the top-level keys header and
 * body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoliciesRequest {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
