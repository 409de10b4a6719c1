/*
 * Gson model of a response holding a Body payload under "body" and a MsgRsHdrResponse header under
 * "msgRsHdr"; keys are case-sensitive, so a header sent as "MsgRsHdr" would leave msgRsHdr null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Autentication.iDFromSalt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class IDFromSaltResponse {
    @SerializedName("body")
    @Expose
    private Body body;

    @SerializedName("msgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    public IDFromSaltResponse(){}

    public Body getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
