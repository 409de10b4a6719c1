/*
 * Top-level Gson model for the reply to a code request, splitting it into an untyped body, a
 * Header and a MsgRsHdr.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerGetOTPResponse {
    /**
     * Typed as Object, so Gson fills it with maps, lists, strings, booleans or Double values; a
     * JSON {"a":1} becomes a map whose "a" is 1.0.
     */
    @Expose
    @SerializedName("body")
    private Object body;

    /**
     * Unlike "body", this key and "MsgRsHdr" begin with a capital letter, and the match must be
     * exact.
     */
    @Expose
    @SerializedName("Header")
    private Header header;

    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdr msgRsHdr;

    public Object getBody() {
        return this.body;
    }

    public Header getHeader() {
        return this.header;
    }

    public MsgRsHdr getMsgRsHdr() {
        return this.msgRsHdr;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setMsgRsHdr(MsgRsHdr msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
