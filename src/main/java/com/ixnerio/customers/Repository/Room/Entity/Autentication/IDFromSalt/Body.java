/*
 * Gson maps the JSON key "id" to id; @Expose matters only if the Gson in use excludes fields
 * without it.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
