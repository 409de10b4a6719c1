/*
 * Carries four string values for password recovery: identification number and type, contrasena and
 * a token. Gson maps each private field to the JSON key in its annotation, and these keys start in
 * lowercase.
 */
package com.ixnerio.customers.Repository.Room.Entity.Usuarios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecoveryPassword {
    //Atributos privados de la clase

    @Expose
    @SerializedName("numeroIdentificacion")
    private String numeroIdentificacion;

    @Expose
    @SerializedName("tipoIdentificacion")
    private String tipoIdentificacion;

    @Expose
    @SerializedName("contrasena")
    private String contrasena;

    @Expose
    @SerializedName("token")
    private String token;

    //Setter de la clase

    public void setNumeroIdentificacion(String numeroIdentificacion) {
        // The setters and getters only store and return references; no value is checked or
        // trimmed, so a null stays null and Gson's default output leaves it out.
        this.numeroIdentificacion = numeroIdentificacion;
    }

    public void setTipoIdentificacion(String tipoIdentificacion) {
        this.tipoIdentificacion = tipoIdentificacion;
    }

    public void setContrasena(String contrasena) {
        this.contrasena = contrasena;
    }

    public void setToken(String token) {
        this.token = token;
    }

    //Getter de la clase

    public String getNumeroIdentificacion() {
        return numeroIdentificacion;
    }

    public String getTipoIdentificacion() {
        return tipoIdentificacion;
    }

    public String getContrasena() {
        return contrasena;
    }

    public String getToken() {
        return token;
    }
}
