/*
 * Reply to the create-authorization request: body carries the created case, Header the result
 * codes, and MsgRsHdr an error block whose Status holds severity, code and description. Gson fills
 * all three and callers read them through the getters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.MsgRsHdrAuthorizationResponse;

public class CreateAuthorizationResponse {
    /**
     * This key is lowercase body, while the request writes Body, so the request and reply shapes
     * are not interchangeable.
     */
    @Expose
    @SerializedName("body")
    private BodyCreateAuthorizationResponse body;
    @Expose
    @SerializedName("Header")
    private HeaderCreateAuthorizationResponse header;
    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdrAuthorizationResponse msgRsHdr;

    public BodyCreateAuthorizationResponse getBody() {
        return body;
    }

    public HeaderCreateAuthorizationResponse getHeader() {
        return header;
    }

    public MsgRsHdrAuthorizationResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyCreateAuthorizationResponse body) {
        this.body = body;
    }

    public void setHeader(HeaderCreateAuthorizationResponse header) {
        this.header = header;
    }

    public void setMsgRsHdr(MsgRsHdrAuthorizationResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
