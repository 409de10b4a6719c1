/*
 * Envelope for the initial-charge response. Gson fills the header from "MsgRsHdr" and the
 * BodyResponseCharge from "body", and callers reach the result through getBody().result.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.InitialCharge;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.MsgRsHdrResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitialChargeResponse {
    /**
     * The key has a capital M. A document that sends "msgRsHdr" instead would leave this field
     * null.
     */
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    @SerializedName("body")
    @Expose
    private BodyResponseCharge body;

    public BodyResponseCharge getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyResponseCharge body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
