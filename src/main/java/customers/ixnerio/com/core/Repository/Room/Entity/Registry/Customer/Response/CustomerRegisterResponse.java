/*
 * Top-level Gson target for a registration reply, splitting the JSON into the body, Header and
 * MsgRsHdr objects, each readable or replaceable through its accessor pair.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerRegisterResponse {

    /**
     * Gson matches keys case-sensitively, so a JSON "Body" key would not bind here and the field
     * would stay null.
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
