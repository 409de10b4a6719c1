/*
 * Top-level Gson target for a create-user reply. The "body" key binds to the Body of this same
 * package, and the "MsgRsHdr" key binds to the header that carries any error.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser.CreateUserNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterNewUserResponse {

    @SerializedName("body")
    @Expose
    private Body body;
    /**
     * Gson matches the key case-sensitively, so only "MsgRsHdr" fills this field. A reply without
     * that key leaves getMsgRsHdr returning null.
     */
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdr msgRsHdr;

    public Body getBody() {
        return body;
    }

    public MsgRsHdr getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdr msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
