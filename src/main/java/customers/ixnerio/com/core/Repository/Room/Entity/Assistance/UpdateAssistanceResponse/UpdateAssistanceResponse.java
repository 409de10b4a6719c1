/*
 * Assistance update response; body is typed Object, so its content is kept as Gson's generic parse
 * rather than as a model class.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAssistanceResponse {

    @SerializedName("body")
    @Expose
    public Object body;
    @SerializedName("header")
    @Expose
    public Header header;

}
