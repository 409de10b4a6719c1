/*
 * Top-level Gson model of the add-appointment reply, holding the "MsgRsHdr" header and the "body"
 * object side by side. Gson leaves a field null when its key is missing, so a caller of
 * getBody().getCode() must check body first.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

/**
 * Reply to an add-appointment request. The header carries the error chain read on failure.
 */
public class HL7AddAppointmentResponse {

    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    @SerializedName("body")
    @Expose
    private Body body;

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public Body getBody() {
        return body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
