/*
 * Top-level get request, pairing its Header and Body under the keys header and body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileGetRequest {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
