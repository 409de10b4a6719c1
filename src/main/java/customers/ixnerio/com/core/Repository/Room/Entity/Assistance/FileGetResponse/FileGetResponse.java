/*
 * Top-level get reply, pairing its Header and Body under the keys header and body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileGetResponse {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
