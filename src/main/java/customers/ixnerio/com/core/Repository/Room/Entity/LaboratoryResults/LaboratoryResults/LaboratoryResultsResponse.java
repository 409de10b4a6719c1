/*
 * Envelope for the results listing, pairing the Body from this same package, not the
 * DownloadResults Body of the same simple name, under "body" with a MsgRsHdrResponse header under
 * "MsgRsHdr".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.LaboratoryResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class LaboratoryResultsResponse
{
    @Expose
    @SerializedName("body")
    private Body body;

    @Expose
    @SerializedName("MsgRsHdr")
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
