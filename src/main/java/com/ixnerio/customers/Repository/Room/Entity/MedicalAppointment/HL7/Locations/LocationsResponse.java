/*
 * Wraps a locations reply as a body object and a message header, which Gson binds to the JSON keys
 * "body" and "MsgRsHdr".
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Locations;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.MsgRsHdrResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationsResponse {
    /**
     * Expose only matters when the Gson instance excludes fields lacking it; SerializedName fixes
     * the key, so renaming the field leaves the JSON unchanged.
     */
    @SerializedName("body")
    @Expose
    private BodyLocationsResponse body;
    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdrResponse msgRsHdr;
    public BodyLocationsResponse getBody() {
        return body;
    }

    public MsgRsHdrResponse getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(BodyLocationsResponse body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdrResponse msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }
}
