/*
 * Maps one category object from JSON. Each field is bound to an explicit key and marked Expose, so
 * it is still read when Gson accepts only exposed fields.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Categories {

    /**
     * parentCategoryId and level are ints, so they stay 0 when the JSON omits their keys.
     */
    @SerializedName("parentCategoryId")
    @Expose
    public int parentCategoryId;
    @SerializedName("categoryTypeId")
    @Expose
    public int categoryTypeId;
    @SerializedName("categoryType")
    @Expose
    public String categoryType;
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("level")
    @Expose
    public int level;
    @SerializedName("color")
    @Expose
    public String color;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("tooltip")
    @Expose
    public String tooltip;
    /**
     * order is a String, and Gson also reads a JSON number here as its text.
     */
    @SerializedName("order")
    @Expose
    public String order;
    @SerializedName("visible")
    @Expose
    public boolean visible;
}
