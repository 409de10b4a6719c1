/*
 * Top-level cancel reply, pairing the response Header and Body under the keys header and body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileCancelResponse {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
