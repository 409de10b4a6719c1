/*
 * Result part of the initial-charge response: the list of categories and the list of places.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InitialChargeResult {

    /**
     * Both lists start empty, so they can be looped over when their key is absent; a JSON null
     * still sets them to null.
     */
    @SerializedName("categories")
    @Expose
    public List<Categories> categories = new ArrayList<>();
    @SerializedName("places")
    @Expose
    public List<Places> places = new ArrayList<>();
}
