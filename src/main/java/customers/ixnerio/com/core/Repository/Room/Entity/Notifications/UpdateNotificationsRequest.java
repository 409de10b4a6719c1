/*
 * Request envelope that Gson writes as {"header": ..., "body": ...}, pairing a Header of "x-"
 * fields with a BodyUpdate holding the notification fields.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateNotificationsRequest {

    @SerializedName("header")
    @Expose
    private Header header;

    @SerializedName("body")
    @Expose
    private BodyUpdate body;

    public BodyUpdate getBody() {
        return body;
    }

    public Header getHeader() {
        return header;
    }

    public void setBody(BodyUpdate body) {
        this.body = body;
    }

    public void setHeader(Header header) {
        this.header = header;
    }
}
