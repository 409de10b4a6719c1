/*
 * One application entry inside the login body, holding its own list of Perfiles.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Aplicaciones {

    /**
     * The boxed types stay null when their key is absent, so check ambiente and publico for null
     * before unboxing them.
     */
    @SerializedName("Ambiente")
    @Expose
    public Integer ambiente;
    @SerializedName("Descripcion")
    @Expose
    public String descripcion;
    @SerializedName("Id")
    @Expose
    public String id;
    /**
     * This list is null, not empty, when "Perfiles" is missing.
     */
    @SerializedName("Perfiles")
    @Expose
    public List<Perfiles> perfiles = null;
    @SerializedName("Prefijo")
    @Expose
    public String prefijo;
    @SerializedName("Publico")
    @Expose
    public Boolean publico;

}
