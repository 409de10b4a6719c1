/*
 * Pairs a Header and a Body into the top-level JSON object, under the keys header and body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileCancelRequest {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
