/*
 * Top-level Gson model for the newer validation reply: the Body key leads to BodyResponse and then
 * to ResultNew, alongside a MsgRsHdr error header.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerValidateNewOTPResponse {

    /**
     * The key here is "Body" with a capital B, unlike the lowercase "body" in
     * CustomerValidateOTPResponse, and Gson will not match one to the other.
     */
    @Expose
    @SerializedName("Body")
    private BodyResponse body;

    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdr msgRsHdr;

    public CustomerValidateNewOTPResponse() {
    }

    public BodyResponse getBody() {
        return body;
    }

    public MsgRsHdr getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdr msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
