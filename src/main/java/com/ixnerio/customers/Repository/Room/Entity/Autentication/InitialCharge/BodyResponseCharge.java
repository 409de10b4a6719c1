/*
 * Body of the initial-charge response, with a numeric code, a message and a result object.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.InitialCharge;

import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.InitialChargeResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyResponseCharge {
    /**
     * code and message have no annotation, so Gson maps them from the keys "code" and "message".
     * code stays 0 when its key is absent.
     */
    public int code;
    public String message;

    @SerializedName("result")
    @Expose
    public InitialChargeResult result;

}
