/*
 * Sends the assistance-list request as a header and a body under the keys header and body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListAssistanceRequest {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
