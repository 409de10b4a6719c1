/*
 * Top-level type for the claim status reply: Gson reads "MsgRsHdr" into the header holder and the
 * lowercase "body" key into Body; key case must match exactly, or the field stays null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class NewGetStatusResponse {
    @SerializedName("MsgRsHdr")
    @Expose
    public MsgRsHdr msgRsHdr;
    @SerializedName("body")
    @Expose
    public Body body;

    public NewGetStatusResponse() {
    }

    public NewGetStatusResponse(MsgRsHdr msgRsHdr, Body body) {
        this.msgRsHdr = msgRsHdr;
        this.body = body;
    }

}
