/*
 * Maps one category as it appears inside a place, with the same keys as Categories plus an email.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceCategories {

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
    @SerializedName("order")
    @Expose
    public String order;
    @SerializedName("visible")
    @Expose
    public boolean visible;
    /**
     * The JSON key "email" lands in emailCategory, so the field name can change freely as long as
     * this annotation stays.
     */
    @SerializedName("email")
    @Expose
    public String emailCategory;
}
