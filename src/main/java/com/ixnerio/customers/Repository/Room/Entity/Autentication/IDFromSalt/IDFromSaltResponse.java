/*
 * Response envelope that Gson fills with a header and a body; either one stays null when its key
 * is missing from the JSON.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse;

public class IDFromSaltResponse {

    /**
     * The key here is lowercase "msgRsHdr". Gson matches keys case-sensitively, so a JSON document
     * that sends "MsgRsHdr" would leave this field null.
     */
    @SerializedName("msgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
