/*
 * Response holding a code, a message and a result made of categories and places.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitialCharge {

    @SerializedName("result")
    @Expose
    public InitialChargeResult result;
    /**
     * These fields have no Expose, so a Gson that reads only exposed fields skips code and message
     * here.
     */
    public int code;
    public String message;
}
