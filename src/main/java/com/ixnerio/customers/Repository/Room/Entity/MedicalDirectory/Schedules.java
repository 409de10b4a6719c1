/*
 * Holds one opening-hours record read from or written to JSON by Gson, with each field bound to
 * the JSON key named in its annotation. It implements Serializable so whole instances can go
 * through Java object serialization.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Hours and days are kept as raw strings; nothing here parses or checks their format.
 */
public class Schedules implements Serializable {
    //Atributos publicos de la clase
    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("openHour")
    @Expose
    public String openHour;

    @SerializedName("closeHour")
    @Expose
    public String closeHour;

    @SerializedName("openHourAux")
    @Expose
    public String openHourAux;

    @SerializedName("closeHourAux")
    @Expose
    public String closeHourAux;

    @SerializedName("startDay")
    @Expose
    public String startDay;

    @SerializedName("endDay")
    @Expose
    public String endDay;

    @SerializedName("user")
    @Expose
    public String user;

    @SerializedName("creationDate")
    @Expose
    public String creationDate;

    @SerializedName("modificationDate")
    @Expose
    public String modificationDate;

    /**
     * When the key is missing from the JSON, the int fields keep their default of 0.
     */
    @SerializedName("placeId")
    @Expose
    public int placeId;
}
