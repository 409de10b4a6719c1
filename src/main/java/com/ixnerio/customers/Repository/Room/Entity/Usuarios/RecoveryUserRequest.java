/*
 * Carries five string values for a user recovery request, which Gson writes under the keys in the
 * annotations. Gson matches keys case-sensitively, so NumeroIdentificacion here differs from
 * numeroIdentificacion in RecoveryPassword, and renaming a key changes the JSON that is produced
 * or read.
 */
package com.ixnerio.customers.Repository.Room.Entity.Usuarios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecoveryUserRequest {
    //Atributos privados de la clase

    @Expose
    @SerializedName("NumeroIdentificacion")
    private String NumeroIdentificacion;

    @Expose
    @SerializedName("TipoIdentificacion")
    private String TipoIdentificacion;

    @Expose
    @SerializedName("idAplicacion")
    private String idAplicacion;

    @Expose
    @SerializedName("NombreUsuario")
    private String NombreUsuario;

    @Expose
    @SerializedName("TipoSol")
    private String TipoSol;


    /*Setter de la clase*/
    public void setNumeroIdentificacion(String numeroIdentificacion) {
        // The field names start with a capital letter, so these setters can assign without this.
        // Only idAplicacion has a parameter with the same name as its field, so it needs this. to
        // avoid assigning the parameter to itself.
        NumeroIdentificacion = numeroIdentificacion;
    }

    public void setTipoIdentificacion(String tipoIdentificacion) {
        TipoIdentificacion = tipoIdentificacion;
    }

    public void setIdAplicacion(String idAplicacion) {
        this.idAplicacion = idAplicacion;
    }

    public void setNombreUsuario(String nombreUsuario) {
        NombreUsuario = nombreUsuario;
    }

    public void setTipoSol(String tipoSol) {
        TipoSol = tipoSol;
    }

    /*Getter de la clase*/
    public String getNumeroIdentificacion() {
        return NumeroIdentificacion;
    }

    public String getTipoIdentificacion() {
        return TipoIdentificacion;
    }

    public String getIdAplicacion() {
        return idAplicacion;
    }

    public String getNombreUsuario() {
        return NombreUsuario;
    }

    public String getTipoSol() {
        return TipoSol;
    }
}
