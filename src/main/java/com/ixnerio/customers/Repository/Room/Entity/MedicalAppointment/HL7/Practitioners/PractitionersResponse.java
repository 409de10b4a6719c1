/*
 * Pairs a practitioners body with a MsgRsHdrResponse header, both bound by Gson to the JSON keys
 * "body" and "MsgRsHdr".
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Practitioners;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.MsgRsHdrResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PractitionersResponse {
    @SerializedName("body")
    @Expose
    private BodyPractitionersResponse body;
    /**
     * The key keeps its capitalised form here, so the field name msgRsHdr can change freely, while
     * changing the key would break the mapping.
     */
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    public BodyPractitionersResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyPractitionersResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
