/*
 * Wraps the cities response. The JSON "body" lands in bodyResponseGetCities, whose result holds
 * the city list, and "MsgRsHdr" lands in the header field.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.MsgRsHdrResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseGetCities {
    @SerializedName("body")
    @Expose
    private BodyResponseGetCities bodyResponseGetCities;
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;

    /**
     * Returns null when "body" was absent, so reaching result or its cities needs a null check at
     * each step.
     */
    public BodyResponseGetCities getBodyResponseGetCities() {
        return bodyResponseGetCities;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBodyResponseGetCities(BodyResponseGetCities bodyResponseGetCities) {
        this.bodyResponseGetCities = bodyResponseGetCities;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
