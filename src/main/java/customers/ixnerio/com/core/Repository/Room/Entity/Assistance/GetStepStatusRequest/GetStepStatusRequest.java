/*
 * Puts a header and a body under the two top-level keys of the step-status request JSON. By
 * default Gson leaves out any part still null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStepStatusRequest {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
