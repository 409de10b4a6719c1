/*
 * Wraps the places response. The JSON "body" lands in bodyResponsePlaces with its code, message
 * and result, and "MsgRsHdr" lands in the header field; each is reached through a plain getter and
 * setter.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.MsgRsHdrResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsePlaces {
    @SerializedName("body")
    @Expose
    private BodyResponsePlaces bodyResponsePlaces;
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    /**
     * Returns null when "body" was absent from the JSON, so reading its code or result first needs
     * a null check.
     */
    public BodyResponsePlaces getBodyResponsePlaces() {
        return bodyResponsePlaces;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBodyResponsePlaces(BodyResponsePlaces bodyResponsePlaces) {
        this.bodyResponsePlaces = bodyResponsePlaces;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
