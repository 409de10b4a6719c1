/*
 * Top-level Gson target for a policy-URL reply. It pairs a BodyGetUrlPolicy under "body" with a
 * MsgRsHdrResponse header under "MsgRsHdr".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Soat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class GetUrlPolizaSoatResponse {

    @SerializedName("body")
    @Expose
    private BodyGetUrlPolicy body;
    /**
     * Uses the shared header type from the Errors package, unlike the registry responses, which
     * each declare their own MsgRsHdr. A reply without this key leaves the field null.
     */
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    public BodyGetUrlPolicy getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyGetUrlPolicy body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
