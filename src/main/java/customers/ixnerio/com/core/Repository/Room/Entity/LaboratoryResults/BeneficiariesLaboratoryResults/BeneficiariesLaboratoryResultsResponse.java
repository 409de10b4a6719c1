/*
 * Top-level response envelope that Gson fills from JSON, pairing a "body" object that carries the
 * Beneficiarios payload with a "MsgRsHdr" header object. The accessors only read and replace these
 * two references, so either one stays null when its key is absent from the JSON.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class BeneficiariesLaboratoryResultsResponse
{
    @Expose
    @SerializedName("body")
    private BodyBeneficiariesLaboratoryResultsResponse body;

    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdrResponse msgRsHdr;

    public BodyBeneficiariesLaboratoryResultsResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyBeneficiariesLaboratoryResultsResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
