/*
 * Gson fills this root object from a step-status response, splitting the response into header
 * metadata and a body of notifications.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStepStatusResponse {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
