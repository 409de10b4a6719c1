/*
 * Gson fills result from the "result" key; the one field carries either outcome, so callers must
 * tell a URL from a message by its content.
 */
package com.ixnerio.customers.Repository.Room.Entity.Carnet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * result holds the health card URL, or a text such as "No se encontraron datos básicos".
 */
public class Body {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
