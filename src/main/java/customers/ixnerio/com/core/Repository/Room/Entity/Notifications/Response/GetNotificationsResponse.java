/*
 * Top-level shape of the get-notifications reply: Gson fills the notification payload from key
 * "body" and the message header from "MsgRsHdr".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class GetNotificationsResponse {
    /**
     * The key is lowercase "body"; JSON keys are case-sensitive, so a reply using "Body" leaves
     * this field null.
     */
    @Expose
    @SerializedName("body")
    private BodyResponse body;
    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdrResponse msgRsHdr;

    public BodyResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
