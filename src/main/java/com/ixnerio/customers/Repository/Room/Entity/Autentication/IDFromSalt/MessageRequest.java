/*
 * Request payload with a resource and a salt, which Gson writes under the capitalized keys
 * "Resource" and "Salt".
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageRequest {
    @SerializedName("Resource")
    @Expose
    private String resource;

    /**
     * The salt is stored and sent exactly as given; nothing here generates or checks it.
     */
    @SerializedName("Salt")
    @Expose
    private String salt;

    public String getResource() {
        return resource;
    }

    public String getSalt() {
        return salt;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
