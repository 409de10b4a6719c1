/*
 * Top-level response for the authorization history, carrying the body with the cases, a Header
 * object and a MsgRsHdr status object.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoricalAuthorizationsResponse {
    @SerializedName("body")
    @Expose
    private BodyResponseHistorical body;
    /**
     * The key is Header with a capital, while body stays lowercase; both must match the JSON
     * exactly.
     */
    @SerializedName("Header")
    @Expose
    private HeaderAuthorizationResponse header;
    /**
     * Fully qualified because this package declares its own MsgRsHdrAuthorizationResponse; the
     * qualified name picks the class from the parent authorizations package instead.
     */
    @SerializedName("MsgRsHdr")
    @Expose
    private customers.ixnerio.com.core.Repository.Room.Entity.authorizations.MsgRsHdrAuthorizationResponse msgRsHdr;

    public BodyResponseHistorical getBody() {
        return body;
    }

    public HeaderAuthorizationResponse getHeader() {
        return header;
    }

    public customers.ixnerio.com.core.Repository.Room.Entity.authorizations.MsgRsHdrAuthorizationResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyResponseHistorical body) {
        this.body = body;
    }

    public void setHeader(HeaderAuthorizationResponse header) {
        this.header = header;
    }

    public void setMsgRsHdr(customers.ixnerio.com.core.Repository.Room.Entity.authorizations.MsgRsHdrAuthorizationResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
