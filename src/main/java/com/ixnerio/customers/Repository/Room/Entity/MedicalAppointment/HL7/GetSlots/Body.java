/*
 * Middle layer of the slots reply, shaped like the schedules Body but with result typed as this
 * package's Result.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSlots;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    /**
     * code is an Integer, so a reply without it leaves null rather than 0, and unboxing it
     * unchecked throws.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("result")
    @Expose
    private Result result;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
