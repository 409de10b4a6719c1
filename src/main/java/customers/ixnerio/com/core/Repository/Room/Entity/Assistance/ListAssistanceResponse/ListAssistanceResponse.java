/*
 * Gson fills this root object from the assistance-list response, splitting the response into a
 * header and a body of assistances.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListAssistanceResponse {

    @SerializedName("header")
    @Expose
    public Header header;
    @SerializedName("body")
    @Expose
    public Body body;

}
