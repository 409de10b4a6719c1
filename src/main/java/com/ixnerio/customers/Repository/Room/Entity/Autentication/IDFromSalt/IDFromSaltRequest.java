/*
 * The Java field is lowercase while the JSON key is "Message"; @SerializedName joins the two, so
 * renaming the field changes nothing on the wire.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carries the encrypted signature payload under the "Message" key.
 */
public class IDFromSaltRequest {

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
