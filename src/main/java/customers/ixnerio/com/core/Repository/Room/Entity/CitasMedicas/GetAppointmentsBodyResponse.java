/*
 * Wraps an appointment query result: Gson reads the header from the capitalized key "MsgRsHdr" and
 * the GetAppointmentsResponse payload from "body". Either field stays null when its key is
 * missing, so callers check before reading through the getters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class GetAppointmentsBodyResponse {

    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    @SerializedName("body")
    @Expose
    private GetAppointmentsResponse body;

    public GetAppointmentsBodyResponse(){}

    public GetAppointmentsResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(GetAppointmentsResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
