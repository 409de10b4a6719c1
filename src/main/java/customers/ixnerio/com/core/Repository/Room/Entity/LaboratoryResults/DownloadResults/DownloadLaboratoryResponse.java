/*
 * Envelope for the download reply, holding this package's Body under "body" and a MsgRsHdrResponse
 * header under "MsgRsHdr". Both stay null until Gson fills them or a setter assigns them.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class DownloadLaboratoryResponse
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
