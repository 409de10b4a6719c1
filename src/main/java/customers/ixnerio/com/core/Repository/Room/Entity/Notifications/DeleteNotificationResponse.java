/*
 * Parsed shape of a delete-notification reply: Gson fills "body" with a nested object holding one
 * "result" flag, and "MsgRsHdr" with a MsgRsHdrResponse.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class DeleteNotificationResponse {
    @SerializedName("body")
    @Expose
    private BodyNotificationResponse body;

    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    /**
     * Static, so Gson can build it without an enclosing DeleteNotificationResponse instance.
     */
    public static class BodyNotificationResponse{
        /**
         * Boxed Boolean, so a missing or null "result" reads as null, which callers must tell
         * apart from false before unboxing.
         */
        @SerializedName("result")
        @Expose
        private Boolean result;

        public Boolean getResult() {
            return result;
        }

        public void setResult(Boolean result) {
            this.result = result;
        }
    }

    public BodyNotificationResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyNotificationResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
