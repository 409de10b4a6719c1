/*
 * Gson target for the policy quotation reply, split into a lowercase "body", a capitalised
 * "Header" of the Header type, and a "MsgRsHdr" whose error member is untyped. A key whose case
 * differs from these annotations is skipped, which leaves that field null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPolicyQuotationResponse {

    @SerializedName("body")
    @Expose
    private Body body;
    @SerializedName("Header")
    @Expose
    private Header header;
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdr msgRsHdr;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public MsgRsHdr getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setMsgRsHdr(MsgRsHdr msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }

}
