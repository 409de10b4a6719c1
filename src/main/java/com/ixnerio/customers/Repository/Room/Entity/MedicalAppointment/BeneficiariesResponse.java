/*
 * Maps a response with two JSON keys, body and MsgRsHdr, onto a body object and a message header
 * through Gson annotations; the getters and setters only read and write them.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.MsgRsHdrResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiariesResponse {

    @Expose
    @SerializedName("body")
    private BodyBeneficiariesResponse body;
    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdrResponse msgRsHdr;

    public BodyBeneficiariesResponse  getBody() {
        return body;
    }


    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyBeneficiariesResponse  body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }

}
