/*
 * Pairs the header with the body and serializes them under the lowercase keys "header" and "body".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetStepStatusRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStepStatusRequest {
    @Expose
    @SerializedName("header")
    public Header header;
    @Expose
    @SerializedName("body")
    public Body body;
}
