/*
 * Top-level Gson target for the customer API reply, with the same three keys as
 * CustomerRegisterResponse but bound to this package's Body, Header and MsgRsHdr types.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerAPIResponse {

    /**
     * Parsing needs the "body" key spelled exactly in lowercase; any other casing leaves this
     * field null.
     */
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
