/*
 * Wraps the filters response. "body" carries the code, message and category trees, and "MsgRsHdr"
 * carries the message header; each is reached through a plain getter and setter.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.MsgRsHdrResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseFilters {
    @SerializedName("body")
    @Expose
    private BodyResponseFilters body;
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    /**
     * Returns null when the JSON had no "body" key, so reading its result first needs a null
     * check.
     */
    public BodyResponseFilters getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyResponseFilters body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
