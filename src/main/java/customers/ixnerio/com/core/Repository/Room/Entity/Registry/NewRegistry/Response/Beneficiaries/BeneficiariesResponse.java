/*
 * Gson envelope for a response whose JSON carries a header under "MsgRsHdr" and a payload under
 * the lowercase key "body"; a missing key leaves that field null, so callers should null-check
 * getMsgRsHdr() and getBody() before going deeper.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Beneficiaries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class BeneficiariesResponse {

    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;
    @SerializedName("body")
    @Expose
    private BodyBeneficiariesResponse body;

    public BodyBeneficiariesResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return this.msgRsHdr;
    }

    public void setBody(BodyBeneficiariesResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
