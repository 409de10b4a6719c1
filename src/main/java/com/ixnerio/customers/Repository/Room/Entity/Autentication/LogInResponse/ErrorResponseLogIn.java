/*
 * Error wrapper inside the login header. It holds a single StatusResponseLogIn read from the
 * "Status" key and stays null when that key is absent.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponseLogIn {
    @SerializedName("Status")
    @Expose
    private StatusResponseLogIn status;

    public StatusResponseLogIn getStatus() {
        return status;
    }

    public void setStatus(StatusResponseLogIn status) {
        this.status = status;
    }
}
