/*
 * Gson fills code and message from the keys of the same names. code is an int, so a reply without
 * "code" reads as 0, which is neither 200 nor 409.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * code 200 (created) and 409 (already exists) both let the appointment go ahead.
 */
public class Body {

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("message")
    @Expose
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
