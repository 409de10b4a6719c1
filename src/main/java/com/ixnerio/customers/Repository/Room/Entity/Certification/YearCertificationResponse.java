/*
 * Outer Gson model of the years reply: the Body sits under "body" and stays null if that key is
 * missing.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YearCertificationResponse {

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
