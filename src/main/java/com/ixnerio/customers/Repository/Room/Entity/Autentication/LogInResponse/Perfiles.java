/*
 * One profile inside an Aplicaciones entry.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Perfiles {
    @SerializedName("Descripcion")
    @Expose
    public String descripcion;
    /**
     * Typed List<Object>, so Gson fills it with its default types, such as maps for JSON objects.
     * The list is null when "Empresas" is absent.
     */
    @SerializedName("Empresas")
    @Expose
    public List<Object> empresas = null;
    @SerializedName("Prefijo")
    @Expose
    public String prefijo;
    @SerializedName("Publico")
    @Expose
    public Boolean publico;

}
