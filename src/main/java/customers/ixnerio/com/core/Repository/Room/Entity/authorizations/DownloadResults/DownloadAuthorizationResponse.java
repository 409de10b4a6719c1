/*
 * Top-level response to a download request, split into a body object and a MsgRsHdr status object
 * whose type comes from the shared Errors package.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.DownloadResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class DownloadAuthorizationResponse {

    @SerializedName("body")
    @Expose
    private Body body;
    /**
     * This key is capitalized while body is lowercase; Gson matches keys case-sensitively, so both
     * spellings must stay as written.
     */
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    public Body getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
