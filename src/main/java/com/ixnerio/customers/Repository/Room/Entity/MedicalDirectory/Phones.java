/*
 * Maps one phone entry of a place from JSON: its type, number, extension and comments, the audit
 * dates and user, the owning place id and its own id.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so a Places parcel, which stores its phone list with writeList, can write each
 * entry; every field is a String or an int.
 */
public class Phones implements Serializable {

    @SerializedName("phoneType")
    @Expose
    public String phoneType;
    @SerializedName("placeId")
    @Expose
    public int placeId;
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;
    @SerializedName("extension")
    @Expose
    public String extension;
    @SerializedName("comments")
    @Expose
    public String comments;
    @SerializedName("creationDate")
    @Expose
    public String creationDate;
    @SerializedName("modificationDate")
    @Expose
    public String modificationDate;
    @SerializedName("user")
    @Expose
    public String user;
}
