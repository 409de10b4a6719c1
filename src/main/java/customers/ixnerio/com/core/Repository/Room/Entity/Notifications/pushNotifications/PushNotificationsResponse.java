/*
 * Reply to the push-registration call, shaped like the notifications reply. Gson fills the payload
 * from lowercase "body" and the header from "MsgRsHdr", unlike the capitalized "Body" and "Header"
 * keys the matching request writes.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class PushNotificationsResponse {
    @Expose
    @SerializedName("body")
    private PushNotificationsResponseBody body;
    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdrResponse msgRsHdr;

    public PushNotificationsResponseBody getBody() {
        return this.body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return this.msgRsHdr;
    }

    public void setBody(PushNotificationsResponseBody body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
