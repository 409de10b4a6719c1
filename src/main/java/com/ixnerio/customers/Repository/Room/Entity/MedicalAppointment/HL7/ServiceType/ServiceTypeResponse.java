/*
 * Holds one service-type response as Gson reads it. The JSON key "body" maps to the payload and
 * "MsgRsHdr" maps to the message header, and each is reached through a plain getter and setter.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.ServiceType;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.MsgRsHdrResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceTypeResponse {

    @SerializedName("body")
    @Expose
    private BodyServiceTypeResponse body;
    /**
     * The header key is capitalized in the JSON, so the SerializedName value decides the match,
     * not the Java field name.
     */
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    public BodyServiceTypeResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyServiceTypeResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
