/*
 * Two strings bound by Gson to the keys celular and email; no format is checked, and each is null
 * when unset.
 */
package com.ixnerio.customers.Repository.Room.Entity.Usuarios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Contact points of the user recovering the password; the app stores this as JSON and reads it back.
 */
public class ChangePasswordGetDataResponse {

    /**
     * The JSON key stays celular whatever the field is called, since SerializedName fixes it.
     */
    @SerializedName("celular")
    @Expose
    private String celular;

    @SerializedName("email")
    @Expose
    private String email;

    public String getCelular() {
        return celular;
    }

    public String getEmail() {
        return email;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
