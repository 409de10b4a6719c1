/*
 * Top-level login response. Gson reads the header from "MsgRsHdr" and the user data from "body",
 * and getBody() returns null when the body key is absent.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.MsgRsHdrResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseLogIn {

    /**
     * The header type is the MsgRsHdrResponse imported here, not MsgRsHdrResponseLogIn from this
     * package.
     */
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    @SerializedName("body")
    @Expose
    private BodyResponseLogIn body;

    public BodyResponseLogIn getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyResponseLogIn body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
