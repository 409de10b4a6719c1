/*
 * One string bound by Gson to the key message; the reply has no status code, so the outcome is
 * carried only by this text.
 */
package com.ixnerio.customers.Repository.Room.Entity.Usuarios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * message tells the outcome, e.g. "Contraseña Actualizada" or "Código Otp no valido".
 */
public class ChangePasswordResponse {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
