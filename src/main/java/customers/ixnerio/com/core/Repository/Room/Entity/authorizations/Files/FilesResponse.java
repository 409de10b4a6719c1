/*
 * Top-level file response holding the result body and a MsgRsHdr status object. The status type is
 * imported from the parent authorizations package, not from HistoricalAuthorizations, which
 * declares a class with the same simple name.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.MsgRsHdrAuthorizationResponse;

public class FilesResponse {
    @Expose
    @SerializedName("body")
    private BodyFilesResponse body;
    /**
     * MsgRsHdr is capitalized while body is lowercase; these names must match the JSON exactly.
     */
    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdrAuthorizationResponse msgRsHdr;

    public BodyFilesResponse getBody() {
        return body;
    }

    public MsgRsHdrAuthorizationResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyFilesResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrAuthorizationResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
