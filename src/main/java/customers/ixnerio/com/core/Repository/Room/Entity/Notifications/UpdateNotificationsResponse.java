/*
 * Reply envelope pairing a HeaderUpdateNotificationsResponse with a plain string body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateNotificationsResponse {

    @SerializedName("header")
    @Expose
    private HeaderUpdateNotificationsResponse header;

    /**
     * A String, so Gson reads a JSON string as is and a number or boolean as its text, but an
     * object or array under "body" makes parsing fail.
     */
    @SerializedName("body")
    @Expose
    private String body;

    public String getBody() {
        return body;
    }

    public HeaderUpdateNotificationsResponse getHeader() {
        return header;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeader(HeaderUpdateNotificationsResponse header) {
        this.header = header;
    }
}
