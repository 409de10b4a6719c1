/*
 * Top-level Gson target for an update-user reply, pairing the "body" payload with the "MsgRsHdr"
 * header. Body and MsgRsHdr here resolve to this package's classes, not the CreateUserNew ones.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserResponse {

    @SerializedName("body")
    @Expose
    private Body body;
    /**
     * Null when the JSON lacks the key, so callers must null-check before calling getError on it.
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
