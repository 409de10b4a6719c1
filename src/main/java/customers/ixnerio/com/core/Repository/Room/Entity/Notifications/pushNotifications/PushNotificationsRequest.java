/*
 * Wraps a push-notification request as {"Body": ..., "Header": ...} for Gson. Both parts start
 * null and must be set before sending, because Gson's default serialization leaves out null
 * fields.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotificationsRequest {
    @Expose
    @SerializedName("Body")
    private PushNotificationsRequestBody pushNotificationsRequestBody;
    @Expose
    @SerializedName("Header")
    private PushNotificationsHeader pushNotificationsHeader;

    /**
     * The getter and setter are named after the JSON key, not after the field they access.
     */
    public PushNotificationsRequestBody getBody() {
        return pushNotificationsRequestBody;
    }

    public PushNotificationsHeader getHeader() {
        return this.pushNotificationsHeader;
    }

    public void setBody(PushNotificationsRequestBody OtcRequestBody) {
        this.pushNotificationsRequestBody = OtcRequestBody;
    }

    public void setHeader(PushNotificationsHeader pushNotificationsHeader) {
        this.pushNotificationsHeader = pushNotificationsHeader;
    }
}
