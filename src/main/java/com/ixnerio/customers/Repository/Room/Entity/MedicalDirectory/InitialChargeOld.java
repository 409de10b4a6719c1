/*
 * Response carrying only a numeric code and a message, each bound to its JSON key and marked
 * Expose.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitialChargeOld {

    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("message")
    @Expose
    public String message;
}
