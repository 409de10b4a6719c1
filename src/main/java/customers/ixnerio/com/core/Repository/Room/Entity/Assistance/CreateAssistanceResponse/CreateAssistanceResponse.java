/*
 * Top-level create-assistance response pairing a body with a message header. The header is read
 * from the JSON key "MsgRsHdr", while body has no annotation and keeps its field name as its key.
 * The getters return the stored objects directly.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class CreateAssistanceResponse {

    private BodyCreateAssistanceResponse body;

    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    public BodyCreateAssistanceResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyCreateAssistanceResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
