/*
 * Top-level reply for the cities query. Gson fills body with the city lists and msgRsHdr with the
 * message header, and callers read both through the getters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CitiesList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class CitiesListResponse {
    @Expose
    @SerializedName("body")
    private BodyCitiesListResponse body;
    /**
     * This key is capitalized as MsgRsHdr, while body is lowercase.
     */
    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdrResponse msgRsHdr;

    public BodyCitiesListResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyCitiesListResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
