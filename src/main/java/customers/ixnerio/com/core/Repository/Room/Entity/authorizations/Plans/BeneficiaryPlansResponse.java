/*
 * Gson model for the beneficiary plans response. It pairs an MsgRsHdrAuthorizationResponse header,
 * read from "MsgRsHdr", with a BodyResponsePlanes body that carries the plan list.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.MsgRsHdrAuthorizationResponse;

public class BeneficiaryPlansResponse {


    @SerializedName("MsgRsHdr")
        @Expose
    private MsgRsHdrAuthorizationResponse header;

    /**
     * Gson matches keys case-sensitively, so this body is read only from lowercase "body", and a
     * "Body" key would leave it null.
     */
    @SerializedName("body")
        @Expose
    private BodyResponsePlanes body;


    public BodyResponsePlanes getBody() {
        return body;
    }

    public MsgRsHdrAuthorizationResponse getHeader() {
        return header;
    }


    public void setBody(BodyResponsePlanes body) {
        this.body = body;
    }

    public void setHeader(MsgRsHdrAuthorizationResponse header) {
        this.header = header;
    }
}
