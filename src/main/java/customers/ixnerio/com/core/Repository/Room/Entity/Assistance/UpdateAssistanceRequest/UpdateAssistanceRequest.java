/*
 * Top-level assistance update request that Gson writes as an object with lowercase "body" and
 * "header" keys.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAssistanceRequest {

    @SerializedName("body")
    @Expose
    public Body body;
    @SerializedName("header")
    @Expose
    public Header header;

}
