/*
 * Outermost object of the schedules reply; Gson maps its single JSON key body onto a Body, where
 * code, message and result live.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSchedules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HL7GetSchedulesResponse {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
