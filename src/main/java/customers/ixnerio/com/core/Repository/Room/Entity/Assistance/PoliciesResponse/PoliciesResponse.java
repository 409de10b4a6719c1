/*
 * Gson fills this root object from a policies response, splitting the response into a header and a
 * body holding the policy list.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoliciesResponse {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
