/*
 * Top-level reply of the assistance lookup, pairing its Header with its Body of records under the
 * keys header and body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetAssistanceByIdResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAssistanceByIdResponse {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
